/*
 * Lists Cu_ClassInfo items as numbered rows with a title and a duration. The play button is marked
 * selected on the row whose video href equals selectedHref. setSelectedHref does not refresh rows
 * itself; the new mark appears only when rows bind again.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageButton;

import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.Cu_ClassInfo;

import java.util.List;

public class PeriodAdapter extends BaseQuickAdapter<Cu_ClassInfo, BaseViewHolder> {
    private CoopClickListener itemClickListener;
    /**
     * Compared with each model's getVideoHref using equals.
     */
    private String selectedHref = "";

    public PeriodAdapter(int layoutResId, List<Cu_ClassInfo> data) {
        super(layoutResId, data);
    }

    public PeriodAdapter(List<Cu_ClassInfo> data) {
        super(R.layout.tm_period, data);
    }

    public void setItemClickListener(CoopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Cu_ClassInfo item) {
        this.bindClassInfo(helper, item);
    }

    public void setSelectedHref(String selectedHref) {
        this.selectedHref = selectedHref;
    }

    protected void bindClassInfo(final BaseViewHolder holder, final Cu_ClassInfo model) {
        if (null == model) return;

        // The order number is the adapter position at bind time plus one, so the first row shows
        // 1.
        holder.setText(R.id.per_order, "" + (holder.getAdapterPosition() + 1))
                .setText(R.id.per_name, model.getTitle())
                .setText(R.id.per_duran, model.getDuration());
        ImageButton playbnt = holder.getView(R.id.playstatus);
        // When an href is set, only rows whose href matches it are selected. Other rows are set
        // unselected, which resets recycled buttons.
        if (!xStr.isNull(selectedHref)) {
            playbnt.setSelected(selectedHref.equals(model.getVideoHref()));
        } else {
            playbnt.setSelected(false);
        }
        // The listener field is read at click time, but the handler is attached only if a listener
        // existed when the row bound.
        if (null != itemClickListener) {
            holder.getConvertView().setOnClickListener(v -> this.itemClickListener.onCoopClick(holder.getAdapterPosition()));
        }
    }
}
