/*
 * Binds Apy_Cer items into list rows that show a title, some content and two action buttons. A
 * click on either button is passed to a listener set by the owner, along with the row's current
 * adapter position. The Object-typed convert casts every item to Apy_Cer, so the data list must
 * hold only that type.
 */
package com.misavia.saipustu.hom.b_action.b_apy.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.survry.model.Apy_Cer;

import java.util.List;

public class CertListAdapter extends BaseQuickAdapter {
    /**
     * Both listeners are read when a row is bound. A listener set later reaches only rows that are
     * bound after that point.
     */
    private CoopClickListener editListener;
    private CoopClickListener cancelListener;

    @Override protected void convert(BaseViewHolder helper, Object item) {
        Apy_Cer bean = (Apy_Cer) item;
        bindCert(helper, bean);
    }

    public void setEditListener(CoopClickListener lis) {
        this.editListener = lis;
    }

    public void setCancelListener(CoopClickListener lis) {
        this.cancelListener = lis;
    }

    public CertListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public CertListAdapter(List data) {
        this(R.layout.tm_bill, data);
    }

    protected void bindCert(final BaseViewHolder helper, Apy_Cer bean) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed for its previous item.
        if (bean == null) return;

        // The op_lay block is visible only when getActive() is exactly "1". A null value hides it
        // without error.
        helper.setVisible(R.id.op_lay, "1".equals(bean.getActive()));
        helper.setText(R.id.tm_title, bean.getTitle()).setText(R.id.tm_content, bean.getContent())
            .setText(R.id.btn_bill, "撤销申请").setText(R.id.btn_contact, "编辑申请");

        if (cancelListener != null) {
            // getAdapterPosition() is read at click time, so the index follows the row after
            // inserts or moves. btn_bill carries the cancel label and goes to cancelListener,
            // while btn_contact carries the edit label and goes to editListener.
            helper.getView(R.id.btn_bill).setOnClickListener(
                view -> cancelListener.onCoopClick(helper.getAdapterPosition()));
        }
        if (editListener != null) {
            helper.getView(R.id.btn_contact).setOnClickListener(
                view -> editListener.onCoopClick(helper.getAdapterPosition()));
        }
    }
}
