package com.misavia.saipustu.list.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.holder.FlowHolder;
import com.misavia.saipustu.list.listener.PairSelectListener;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.List;

/**
 * Binds PairMl items into FlowHolder rows of the tm_clsright layout: the first pair's name becomes
 * a tappable title, and the nested pairs become flow items. Title taps go to clickListener, and
 * flow item taps go to flowListener through the holder.
 */
public class PairMlAdapter extends BaseQuickAdapter<PairMl, FlowHolder> {

    public PairSelectListener clickListener;
    public PairSelectListener flowListener;

    public void setClickListener(PairSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFlowListener(PairSelectListener flowListener) {
        this.flowListener = flowListener;
    }

    public PairMlAdapter(List pairMls) {
        super(R.layout.tm_clsright, pairMls);
    }

    @Override
    protected void convert(FlowHolder viewHolder, PairMl item) {
        bindPair(viewHolder, item);
    }

    protected void bindPair(FlowHolder holder, PairMl pairMl) {
        if (pairMl == null) { return; }
        Pair vlu = pairMl.getF_pair();
        if (vlu == null) { return; }
        holder.setText(R.id.cls_name, vlu.getName());
        TextView view = holder.getView(R.id.cls_name);
        view.setOnClickListener((v) -> {
            // clickListener is called without a null check, so setClickListener must be called
            // before any title is tapped; the item is fetched again by its current position.
            clickListener.onPairSelected(PairUtil.toFirstPair(getItem(holder.getAdapterPosition())));
        });

        // The holder gets the listener on every bind, so later changes to flowListener reach rows
        // as they are rebound.
        holder.setListener(flowListener);
        List<Flow> flows = PairUtil.pairMlToFlows(pairMl.getN_pairs());
        // The nested pairs are converted to Flow objects and the view is rebuilt from them,
        // replacing whatever the recycled row showed.
        holder.getFlowView().setFlowsAndRebuild(flows);
    }
}
