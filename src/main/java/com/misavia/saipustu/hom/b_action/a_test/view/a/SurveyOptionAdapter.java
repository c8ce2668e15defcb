/*
 * Draws survey options as radio buttons or checkboxes, chosen for the whole list by one type
 * value, and reports checks to a SurveyOptionListener.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.test.model.SurveyOption;

import java.util.List;

public class SurveyOptionAdapter extends BaseQuickAdapter<SurveyOption, BaseViewHolder> {

    private SurveyOptionListener listener;
    
    /**
     * R shows radio buttons and C checkboxes; any other value leaves both views' visibility and
     * text as they were. A change shows on the next bind.
     */
    private String type = "R";

    @Override
    protected void convert(BaseViewHolder helper, SurveyOption item) {
        convertOption(helper, item);
    }

    public SurveyOptionAdapter(List data) {
        super(R.layout.item_cr, data);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(SurveyOptionListener listener) {
        this.listener = listener;
    }

    protected void convertOption(BaseViewHolder helper, SurveyOption item) {
        if (item == null) {
            return;
        }

        RadioButton r = helper.getView(R.id.radioid);
        // Both controls come from the shared item_cr layout also used by OptionAdapter.
        CheckBox b = helper.getView(R.id.checkid);
        
        // Radio rows report only becoming checked; checkbox rows report both directions. Both
        // listeners are set before setChecked below, so a bind that changes the state also
        // reports.
        r.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            if (listener != null) {
                listener.onOptionChecked(item, isChecked);
            }
        });


        b.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onOptionChecked(item, isChecked);
            }
        });

        switch (type) {
            case "R":

                r.setVisibility(View.VISIBLE);
                b.setVisibility(View.GONE);

                r.setText(item.getOptionName());
                // Checked only when isChecked is exactly "1"; any other value, null included,
                // unchecks.
                r.setChecked("1".equals(item.getIsChecked()));

                break;
            case "C":

                r.setVisibility(View.GONE);
                b.setVisibility(View.VISIBLE);

                b.setText(item.getOptionName());
                b.setChecked("1".equals(item.getIsChecked()));

                break;
            default:
                break;
        }
    }
}
