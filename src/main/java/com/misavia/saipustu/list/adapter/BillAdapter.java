/*
 * Binds bill rows into a title, a body text and two buttons. Each row holds a bill part and an
 * optional contact part. Whether the button strip and each button show depends on whether those
 * parts carry a download path. Taps on the bill and contact buttons go to two separate
 * CoopClickListeners as the row's adapter position, and each listener is attached only if it was
 * set before the row is bound.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.db.ElcInfo;
import com.misavia.saipustu.model.rsp.BillBase;

import java.util.List;

//账单
public class BillAdapter extends BaseQuickAdapter<BillBase,BaseViewHolder> {

    private CoopClickListener billListener;
    private CoopClickListener contactListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillBase item) {
        bindBill(baseViewHolder,item);
    }

    public void setBillListener(CoopClickListener billListener) {
        this.billListener = billListener;
    }

    public void setContactListener(CoopClickListener contactListener) {
        this.contactListener = contactListener;
    }

    public BillAdapter(int layoutResId, @Nullable List<BillBase> data) {
        super(layoutResId, data);
    }

    public BillAdapter(@Nullable List<BillBase> data) {
        super(R.layout.tm_bill, data);
    }

    protected void bindBill(BaseViewHolder baseViewHolder,BillBase item){
        if(item == null) return;
        ElcInfo bill = item.getBill_info();
        ElcInfo contact = item.getContact_info();

        // Without the bill part nothing is bound, so a reused row keeps whatever the previous item
        // showed.
        if(bill==null) return;

        baseViewHolder.setText(R.id.tm_title,bill.getElc_title())
                      .setText(R.id.tm_content,bill.getElc_content())
                      .setText(R.id.btn_bill,bill.getBtn_name());

        // The contact button's label is set only when the contact part exists; its visibility is
        // decided below.
        if(contact!=null){
            baseViewHolder.setText(R.id.btn_contact,contact.getBtn_name());
        }

        // The strip shows when either part has a download path; otherwise it is GONE, so the row
        // collapses. Each button on its own uses INVISIBLE, which keeps its space. Example: a bill
        // with no path and a contact with one shows the strip, hides the bill button in place and
        // shows the contact button.
        boolean visibility   = !xStr.isEmpty(bill.getDownld_path())
                               || (contact != null && xStr.isNotEmpty(contact.getDownld_path()));
        boolean contactVisible = (contact != null && xStr.isNotEmpty(contact.getDownld_path()));
        boolean billVisible = xStr.isNotEmpty(bill.getDownld_path());

        baseViewHolder.getView(R.id.op_lay).setVisibility(visibility?View.VISIBLE:View.GONE);
        baseViewHolder.getView(R.id.btn_contact).setVisibility(contactVisible?View.VISIBLE:View.INVISIBLE);
        baseViewHolder.getView(R.id.btn_bill).setVisibility(billVisible?View.VISIBLE:View.INVISIBLE);

        // The handlers read the adapter position when tapped, so each reports the row's current
        // index.
        if(billListener != null){
            baseViewHolder.getView(R.id.btn_bill)
                          .setOnClickListener(v->{
                              billListener.onCoopClick(baseViewHolder.getAdapterPosition());
                          });
        }
        if(contactListener!=null){
            baseViewHolder.getView(R.id.btn_contact)
                          .setOnClickListener(v->{
                              contactListener.onCoopClick(baseViewHolder.getAdapterPosition());
                          });
        }

    }
}
