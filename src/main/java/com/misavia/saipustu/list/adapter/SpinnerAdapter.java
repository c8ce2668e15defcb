/*
 * Lists Pair items as single-text options, each showing the pair's name. Taps report the adapter
 * position to an optional CoopClickListener.
 */
package com.misavia.saipustu.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.Pair;

import java.util.List;

public class SpinnerAdapter extends BaseQuickAdapter<Pair, BaseViewHolder> {
    private CoopClickListener itemClickListener;

    public void setItemClickListener(CoopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The argument order is data first, then layout id; the layout must contain spinn_txt.
     */
    public SpinnerAdapter(List<Pair> data, int resId) {
        super(resId, data);
    }

    public SpinnerAdapter(List<Pair> data) {
        super(R.layout.tm_spinner, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Pair item) {
        this.bindPair(holder, item);
    }

    protected void bindPair(final BaseViewHolder holder, final Pair model) {
        if (null == model) return;
        holder.setText(R.id.spinn_txt, model.getName());
        if (null != itemClickListener) {
            // The field is read when the row is clicked, but the handler is attached only if a
            // listener existed when the row bound.
            holder.getConvertView().setOnClickListener(v -> itemClickListener.onCoopClick(holder.getAdapterPosition()));
        }
    }
}
