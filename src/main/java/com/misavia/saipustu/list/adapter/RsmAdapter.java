/*
 * Binds each Rsm to the three text views of its row, copying the tween, space and ret strings as
 * they are, with no formatting and no click handling.
 */
package com.misavia.saipustu.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.ctx.Rsm;

import java.util.List;

public class RsmAdapter extends BaseQuickAdapter<Rsm, BaseViewHolder> {

    /**
     * A custom layout must provide rsm_tween, rsm_space and rsm_ret.
     */
    public RsmAdapter(int layoutResId, List<Rsm> data) {
        super(layoutResId, data);
    }

    public RsmAdapter(List<Rsm> data) {
        super(R.layout.tm_rsm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rsm item) {
        this.bindRsm(helper, item);
    }

    protected void bindRsm(final BaseViewHolder holder,final Rsm model) {
        if (null == model) return;
        holder.setText(R.id.rsm_tween, model.getTween())
                .setText(R.id.rsm_space, model.getSpace())
                .setText(R.id.rsm_ret, model.getRet());
    }
}
