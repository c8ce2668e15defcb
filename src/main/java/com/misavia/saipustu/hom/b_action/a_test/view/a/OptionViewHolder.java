/*
 * Holds one option row with a radio button, checkbox, text input and image, and shows exactly one
 * of the three controls according to the option's mode. Each bind replaces the control listeners
 * with ones bound to the new CRModel, then sets the label and checked state, and finally shows or
 * hides the option image.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.model.test.model.TestUtil;
import com.misavia.saipustu.tool.OptionInputView;

public class OptionViewHolder extends BaseViewHolder {

    private RadioButton radioButton = null;
    private CheckBox checkBox = null;
    private OptionInputView inputView;
    private ImageView imageView;

    /**
     * Views are looked up once here and reused across binds.
     */
    public OptionViewHolder(View itemView) {
        super(itemView);

        radioButton = getView(R.id.radioid);
        radioButton.setText("");

        checkBox = getView(R.id.checkid);
        radioButton.setText("");

        inputView = getView(R.id.input);
        inputView.setValue("");

        imageView = getView(R.id.opimg);

    }

    public void bindModel(CRModel item, OptionListener answerListener,
                          ExamAdapter.ExamTextListener textListener) {

        bindOption(item, answerListener);

        // With no path the image is hidden; a tap listener is added only when textListener is set.
        String imagePath = item.getAddt();
        if (xStr.isEmpty(imagePath)) {
            imageView.setVisibility(View.GONE);
        } else {

            imageView.setVisibility(View.VISIBLE);

            xImg.loadImg(ApiConfig.resolveUrl(imagePath), imageView);

            if (textListener != null) {
                imageView.setOnClickListener(

                        v -> textListener.onTextClick(imagePath));
            }

        }
    }

    public void bindOption(CRModel item, OptionListener answerListener) {

        xL.e("##########################################");
        xL.e(JSON.toJSONString(item));

        // Listeners are attached before setChecked below, and CompoundButton calls them when
        // setChecked changes the state, so binding can report this item to answerListener.
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Radio rows report only becoming checked, always with checked true; checkbox rows
            // report both directions.
            if (!isChecked) {
                return;
            }
            if (answerListener != null) {
                answerListener.onOptionChanged(item, true, 0, "");
            }
        });

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (answerListener != null) {
                answerListener.onOptionChanged(item, isChecked, 0, "");
            }

        });

        // Input rows report on click, with checked false, the row position and the current input
        // text.
        inputView.setOnClickListener(v -> {
            if (answerListener != null) {
                answerListener.onOptionChanged(item, false, getAdapterPosition(), inputView.getValue());
            }
        });

        String name = item.getName();

        // The prefix comes from TestUtil.int2AscStr applied to the position plus 65, followed by a
        // full-width colon and the name.
        String optionName =
                TestUtil.int2AscStr(getAdapterPosition() + 65) + "：" + name;

        // Modl C shows the checkbox, E the input, anything else the radio; each branch hides the
        // other two so recycled rows carry nothing over.
        switch (item.getModl()) {
            case "C":
                radioButton.setVisibility(View.GONE);
                inputView.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setText(optionName);
                checkBox.setChecked(item.isRetd());
                break;
            case "E":
                checkBox.setVisibility(View.GONE);
                radioButton.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
                // Input rows show the bare name, with no letter prefix.
                inputView.setValue(name);
                break;
            default:
                checkBox.setVisibility(View.GONE);
                inputView.setVisibility(View.GONE);
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setText(optionName);
                radioButton.setChecked(item.isRetd());
                break;
        }


    }
}
