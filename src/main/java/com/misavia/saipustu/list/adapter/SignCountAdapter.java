/*
 * Shows each string of a list in the sign_count view of tm_signcount, one row per string.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;

import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;

import java.util.List;

/**
 * 签到总数
 */
public class SignCountAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        bindSignCount(baseViewHolder,item);
    }

    public SignCountAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public SignCountAdapter(@Nullable List<String> data) {
        super(R.layout.tm_signcount, data);
    }

    protected void bindSignCount(BaseViewHolder baseViewHolder,String item){
        // An empty string is skipped, so a reused row keeps its previous count text.
        if(xStr.isEmpty(item)) return;

        baseViewHolder.setText(R.id.sign_count,item);
    }

}
