/*
 * Binds ElcInfo records into the tm_elc row (or a given layout), filling the title, content and
 * type name, and showing op_lay only when the record has a download path. Two optional
 * CoopClickListener callbacks receive the row's adapter position, one from the open button and one
 * from the delete button. Set them before rows are bound, because binding only wires listeners
 * that are already non-null.
 */
package com.misavia.saipustu.list.adapter;

import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.db.ElcInfo;

import java.util.List;

public class ElcInfoAdapter extends BaseQuickAdapter {
    private CoopClickListener openListener;
    private CoopClickListener deleteListener;

    public void setOpenListener(CoopClickListener openListener) {
        this.openListener = openListener;
    }

    public void setDeleteListener(CoopClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public ElcInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public ElcInfoAdapter(List data) {
        super(R.layout.tm_elc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindElcInfo(helper, (ElcInfo) item);
    }

    protected void bindElcInfo(BaseViewHolder helper, ElcInfo elcInfo){
        if ( elcInfo == null ) return;

        helper.setText(R.id.tm_title, elcInfo.getElc_title())
                .setText(R.id.tm_content, elcInfo.getElc_content())
                .setText(R.id.elc_type, elcInfo.getElc_type_name());

        helper.setVisible(R.id.op_lay, xStr.isNotEmpty(elcInfo.getDownld_path()) );

        if ( openListener != null ){
            // The position is read when the click happens, not at bind time, so it stays correct
            // after rows are inserted or removed above this one.
            helper.getView(R.id.btn_open).setOnClickListener( v -> {
                openListener.onCoopClick(helper.getAdapterPosition());
            });
        }

        if ( deleteListener != null ){
            helper.getView(R.id.btn_del).setOnClickListener( v -> {
                deleteListener.onCoopClick(helper.getAdapterPosition());
            });
        }

    }

}
