/*
 * Holds the FlowView of a row after annotation injection and turns taps on its flow items into
 * Pair selections for the listener that the adapter sets.
 */
package com.misavia.saipustu.list.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.PairSelectListener;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.tool.FlowView;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlowHolder extends BaseViewHolder {

    @ViewInject(R.id.fir_type)
    FlowView flowView;

    List<Flow> flows = new ArrayList<>();

    PairSelectListener listener = null;

    public FlowHolder(View view) {
        super(view);
        // inject the annotated views
        x.view().inject(this, view);
        // This must follow injection, because flowView is only assigned by it; taps look up the
        // flow in the view's current list and are dropped while no listener is set.
        flowView.setOnFlowClickListener((int pos) -> {
            Flow flow = flowView.getFlows().get(pos);
            if (listener != null) {
                listener.onPairSelected(PairUtil.flowToPair(flow));
            }
        });

        // The view starts with this empty list until the adapter supplies real flows.
        flowView.setFlows(flows);
        flowView.refreshViews();
    }

    public void setListener(PairSelectListener listener) {
        this.listener = listener;
    }

    public FlowView getFlowView() {
        return flowView;
    }

    public List<Flow> getFlows() {
        return flows;
    }

    public void setFlows(List<Flow> flows) {
        this.flows = flows;
    }
}
