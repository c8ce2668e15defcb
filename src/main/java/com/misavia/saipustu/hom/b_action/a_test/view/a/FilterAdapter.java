/*
 * Draws the numbered question grid: each Exam becomes a cell showing its one-based position,
 * selected when the user answer is non-empty, and reporting taps to a CoopClickListener.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import android.widget.TextView;

import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.test.model.Exam;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<Exam, BaseViewHolder> {

    private CoopClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        convertFilter(helper, item);
    }

    public void setListener(CoopClickListener listener) {
        this.listener = listener;
    }

    public FilterAdapter(List data) {
        super(R.layout.im_exam_filter, data);
    }

    protected void convertFilter(BaseViewHolder helper, Exam item) {

        if (item == null)
            return;

        TextView noTv = helper.getView(R.id.filter_no);

        noTv.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // Selected state mirrors whether getU_answer holds any text, so a blank answer shows as
        // unanswered.
        noTv.setSelected(xStr.isNotEmpty(item.getU_answer()));

        if (listener != null) {
            // The position is read when tapped, so it follows the row after list changes.
            noTv.setOnClickListener(v -> listener.onCoopClick(helper.getAdapterPosition()));
        }

    }
}
