package com.misavia.saipustu.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.ConBillC;

import java.util.List;

public class ContractBillAdapter extends BaseQuickAdapter<ConBillC, BaseViewHolder> {

    public ContractBillAdapter(List<ConBillC> data) {
        super(R.layout.tm_contract_bill, data);
    }

    public void setOnContractClickListener(CoopClickListener listener) {
    }

    public void setOnSignClickListener(CoopClickListener listener) {
    }

    public void setOnOpenClickListener(CoopClickListener listener) {
    }

    @Override
    protected void convert(BaseViewHolder helper, ConBillC item) {
    }
}
