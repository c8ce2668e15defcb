/*
 * Binds the right-hand subject list, where each row is a button named after the item's Pair.
 * Binding stamps the adapter's addition string onto that Pair. A tap posts the whole item as JSON
 * on the xEbs event bus under the ITEM_CLS_SEC key, so receivers get the item including that
 * addition.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.PairMl;

import java.util.List;

/**
 * 科目 右侧列表
 */
public class ClsRightAdapter extends BaseQuickAdapter<PairMl,BaseViewHolder> {
    private CoopClickListener listener;

    /**
     * Copied onto every bound item's F_pair on each bind. setAddition affects only rows bound
     * afterwards.
     */
    public String addition = "-10";

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PairMl item) {
        bindClsRight(baseViewHolder,item);
    }

    public ClsRightAdapter(int layoutResId, @Nullable List<PairMl> data) {
        super(layoutResId, data);
    }

    public ClsRightAdapter(@Nullable List<PairMl> data) {
        super(R.layout.tm_clsright_item, data);
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setListener(CoopClickListener listener) {
        this.listener = listener;
    }

    protected void bindClsRight(BaseViewHolder baseViewHolder,PairMl item){
        if(item == null) return;

        // Precondition: every item here has a non-null Pair, since its name and addition are used
        // directly.
        Button clsBtn = baseViewHolder.getView(R.id.cls_btn);
        clsBtn.setText(item.getF_pair().getName());
        // This is set before the click handler exists, so the item serialized at tap time carries
        // the addition current at its last bind.
        item.getF_pair().setAddition(addition);

        clsBtn.setOnClickListener(v->{
            // The item captured at bind time is serialized only when tapped, so any later changes
            // to it are included in the message.
            xEbs.post(new xAppMsg("ITEM_CLS_SEC", JSON.toJSONString(item)));
        });

    }
}
