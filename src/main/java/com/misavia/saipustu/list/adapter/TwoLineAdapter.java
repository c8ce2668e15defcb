/*
 * Binds XTB items into two stacked text views from tm_xtb, the top text above the bottom text.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.XTB;

import java.util.List;

//上下两行文字
public class TwoLineAdapter extends BaseQuickAdapter<XTB,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XTB item) {
        bindTwoLine(baseViewHolder,item);
    }

    public TwoLineAdapter(int layoutResId, @Nullable List<XTB> data) {
        super(layoutResId, data);
    }

    public TwoLineAdapter(@Nullable List<XTB> data) {
        super(R.layout.tm_xtb, data);
    }

    protected void bindTwoLine(BaseViewHolder baseViewHolder,XTB item){
        // Null items are skipped, so a reused row keeps its old texts.
        if(item == null) return;
        baseViewHolder.setText(R.id.xtb_t, item.getxTop())
                      .setText(R.id.xtb_b, item.getxBottom());
    }


}
