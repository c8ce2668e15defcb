/*
 * Binds the left-hand list of subject categories. Each row shows the name of the item's Pair on a
 * button, and the item's pressed flag drives both a selection divider and the button's selected
 * state. Taps on the button report the row's adapter position to the CoopClickListener, which can
 * be assigned directly or through setListener.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.ctx.PairMlSel;
import com.misavia.saipustu.model.rsp.Pair;

import java.util.List;

/**
 * 科目 左侧列表
 */
public class ClsLeftAdapter extends BaseQuickAdapter<PairMlSel,BaseViewHolder> {

    public CoopClickListener listener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PairMlSel item) {
        bindClsLeft(baseViewHolder,item);
    }

    public ClsLeftAdapter(int layoutResId, @Nullable List<PairMlSel> data) {
        super(layoutResId, data);
    }

    public ClsLeftAdapter(@Nullable List<PairMlSel> data) {
        super(R.layout.tm_clsleft, data);
    }

    public void setListener(CoopClickListener listener) {
        this.listener = listener;
    }

    protected void bindClsLeft(BaseViewHolder baseViewHolder,PairMlSel item){
        if(item == null) return;

        Pair p = item.getF_pair();
        // Rows whose item has no Pair are left untouched and keep any recycled content.
        if(p == null) return;

        if(item.isPressed()){
            baseViewHolder.setVisible(R.id.sel_div,true);
        }
        else{
            baseViewHolder.setVisible(R.id.sel_div,false);
        }

        View v = baseViewHolder.getView(R.id.cls_btn);
        // The selected state follows the same flag as the divider, so both always agree for a
        // bound row.
        v.setSelected(item.isPressed());//选中

        baseViewHolder.setText(R.id.cls_btn,p.getName());
        // The click handler is attached only when a listener is present at bind time.
        if(listener!=null){

            baseViewHolder.getView(R.id.cls_btn)
                          .setOnClickListener(view -> {
                              listener.onCoopClick(baseViewHolder.getAdapterPosition());
                          });
        }
    }

}
