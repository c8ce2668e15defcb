/*
 * Shows StuReLearnReqModelPage entries as three text lines plus edit and delete buttons. Each
 * button's visibility comes from the model's canEdit or canDele flag. Button taps go to optional
 * CoopClickListener callbacks with the adapter position read at click time.
 */
package com.misavia.saipustu.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.StuReLearnReqModelPage;

import java.util.List;

public class ReLearnAdapter extends BaseQuickAdapter<StuReLearnReqModelPage, BaseViewHolder> {
    private CoopClickListener editListener;
    private CoopClickListener deleteListener;

    public void setEditListener(CoopClickListener editListener) {
        this.editListener = editListener;
    }

    public void setDeleteListener(CoopClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public ReLearnAdapter(List<StuReLearnReqModelPage> data) {
        super(R.layout.tm_relearn, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StuReLearnReqModelPage item) {
        this.bindPage(holder, item);
    }

    protected void bindPage(final BaseViewHolder holder, StuReLearnReqModelPage model) {
        if (null == model) return;
        holder.setText(R.id.info_a, model.getLa())
                .setText(R.id.info_b, model.getLb())
                .setText(R.id.info_c, model.getLc());
        // Each button shows only for the exact flag "1"; null or any other value hides it as
        // INVISIBLE, so its space stays in the layout.
        holder.setVisible(R.id.btn_appvedt, "1".equals(model.getCanEdit()));
        holder.setVisible(R.id.btn_appvbak, "1".equals(model.getCanDele()));
        // A listener is attached only if it was set before the row bound; setting it later affects
        // only rows that bind afterwards.
        if (null != editListener) {
            holder.getView(R.id.btn_appvedt).setOnClickListener(v -> editListener.onCoopClick(holder.getAdapterPosition()));
        }
        if (null != deleteListener) {
            holder.getView(R.id.btn_appvbak).setOnClickListener(v -> deleteListener.onCoopClick(holder.getAdapterPosition()));
        }
    }
}
