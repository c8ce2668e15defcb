/*
 * Binds each TestModel to a card with a name, content and one button. Status "0" gets a tappable
 * action button labelled by progress, and any other status shows the score.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import android.widget.Button;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xCxt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.test.model.TestModel;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<TestModel, BaseViewHolder> {

    private CoopClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, TestModel item) {
        convertTest(helper, item);
    }

    public void setListener(CoopClickListener listener) {
        this.listener = listener;
    }

    public TestAdapter(List data) {
        super(R.layout.im_test, data);
    }

    protected void convertTest(BaseViewHolder helper, TestModel item) {

        // A null item leaves the recycled card as it was.
        if (item != null) {

            helper.setText(R.id.test_name, item.getTestName())
                    .setText(R.id.test_content, item.getTestContent());

            Button btn = helper.getView(R.id.test_opbtn);

            if ("0".equals(item.getTestStatus())) {

                // The style is set in full on each bind because the other branch changes
                // background, colour and size on the same recycled button.
                btn.setBackgroundResource(R.drawable.ylowbak);
                btn.setTextColor(xCxt.getColor(R.color.white));
                btn.setTextSize(16.0f);

                // Op status -1, 0 and 1 pick the startcommit, starttest and continuetest strings;
                // any other value keeps whatever text the button already had.
                switch (item.getTestOpStatus()) {
                    case -1:
                        btn.setText(x.ctx().getString(R.string.startcommit));
                        break;
                    case 0:
                        btn.setText(x.ctx().getString(R.string.starttest));
                        break;
                    case 1:
                        btn.setText(x.ctx().getString(R.string.continuetest));
                        break;
                    default:
                        break;
                }

                // Without a listener no click handler is set; the position is read at tap time.
                if (listener != null) {
                    btn.setOnClickListener(v -> listener.onCoopClick(helper.getAdapterPosition()));
                }

            } else {

                // Any status other than "0" shows the score at 24sp in the accent colour on a
                // transparent background, and a listener left from an earlier bind is cleared.
                btn.setOnClickListener(null);
                btn.setBackgroundResource(R.color.transpant);
                btn.setTextColor(xCxt.getColor(R.color.colorAccent));
                btn.setTextSize(24.0f);
                btn.setText(item.getTestScore());

            }

        }

    }
}
