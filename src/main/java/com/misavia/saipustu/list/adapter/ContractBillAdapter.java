/*
 * Binds contract bill rows, each of which is either a group header or a contract line, by toggling
 * two views of the same layout. Three optional listeners receive the row position for taps on the
 * name, the sign button and the open button. A listener that is unset at tap time is skipped.
 */
package com.misavia.saipustu.list.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.ConBillC;

import java.util.List;

/**
 * 合同账单：viewFlg "*" 的行是分组标题（type "0" 初版，"1" 正式），其余行是一份合同。
 */
public class ContractBillAdapter extends BaseQuickAdapter<ConBillC, BaseViewHolder> {

    /**
     * Each listener may be null. The click lambdas read these fields at tap time, so a listener
     * set after binding still fires.
     */
    private CoopClickListener contractListener;
    private CoopClickListener signListener;
    private CoopClickListener openListener;

    public ContractBillAdapter(List<ConBillC> data) {
        super(R.layout.tm_contract_bill, data);
    }

    public void setOnContractClickListener(CoopClickListener listener) {
        this.contractListener = listener;
    }

    public void setOnSignClickListener(CoopClickListener listener) {
        this.signListener = listener;
    }

    public void setOnOpenClickListener(CoopClickListener listener) {
        this.openListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConBillC item) {
        boolean head = "*".equals(item.getViewFlg());
        // Both views are set on every bind because rows are recycled. A header row reused as a
        // contract row must show its row view again.
        helper.getView(R.id.con_head).setVisibility(head ? View.VISIBLE : View.GONE);
        helper.getView(R.id.con_row).setVisibility(head ? View.GONE : View.VISIBLE);
        if (head) {
            helper.setText(R.id.con_head, mContext.getString("0".equals(item.getType()) ? R.string.con_type_draft : R.string.con_type_formal));
            // Headers return here without touching the contract fields or click listeners, and
            // those views stay hidden.
            return;
        }
        // A missing sign flag counts as unsigned. For example, a null signFlg shows an empty
        // status and keeps the sign button visible.
        boolean signed = item.getSignFlg() != null && "1".equals(item.getSignFlg().getCode());
        helper.setText(R.id.con_name, item.getName())
                .setText(R.id.con_date, item.getDate())
                .setText(R.id.con_money, item.getPay_money())
                .setText(R.id.con_status, item.getSignFlg() == null ? "" : item.getSignFlg().getName())
                .setVisible(R.id.btn_con_sign, !signed);
        // The position comes from getAdapterPosition at tap time, so it stays correct after rows
        // move. During a removal RecyclerView can report NO_POSITION (-1).
        helper.getView(R.id.con_name).setOnClickListener(v -> onClick(contractListener, helper));
        helper.getView(R.id.btn_con_sign).setOnClickListener(v -> onClick(signListener, helper));
        helper.getView(R.id.btn_con_open).setOnClickListener(v -> onClick(openListener, helper));
    }

    private static void onClick(CoopClickListener listener, BaseViewHolder helper) {
        if (listener != null) {
            listener.onCoopClick(helper.getAdapterPosition());
        }
    }
}
