package com.misavia.saipustu.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.CASignShow;

import java.util.ArrayList;

public class SignItemAdapter extends BaseQuickAdapter<CASignShow, BaseViewHolder> {

    public SignItemAdapter(ArrayList<CASignShow> data) {
        super(R.layout.tm_sign_item, data);
    }

    public void setOnNameClickListener(CoopClickListener listener) {
    }

    public void setOnImageClickListener(CoopClickListener listener) {
    }

    public void setOnStatusClickListener(CoopClickListener listener) {
    }

    @Override
    protected void convert(BaseViewHolder helper, CASignShow item) {
    }
}
