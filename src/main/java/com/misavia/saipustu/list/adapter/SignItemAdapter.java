/*
 * Binds each signature item of a contract to a row with a name, an image and a status. When the
 * matching view is tapped, the row position is passed to one of three optional listeners. The
 * status text and the status color are both picked from the same signed flag.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.CASignShow;

import java.util.ArrayList;

/**
 * 合同的签名项：子合同名称、签名图片和签名状态（"1" 已签名，其余未签名），点击任一处签名。
 */
public class SignItemAdapter extends BaseQuickAdapter<CASignShow, BaseViewHolder> {

    /**
     * These fields are read when a row binds and handed to bindClick. A listener set later takes
     * effect only for rows bound afterwards.
     */
    private CoopClickListener nameListener;
    private CoopClickListener imageListener;
    private CoopClickListener statusListener;

    public SignItemAdapter(ArrayList<CASignShow> data) {
        super(R.layout.tm_sign_item, data);
    }

    public void setOnNameClickListener(CoopClickListener listener) {
        this.nameListener = listener;
    }

    public void setOnImageClickListener(CoopClickListener listener) {
        this.imageListener = listener;
    }

    public void setOnStatusClickListener(CoopClickListener listener) {
        this.statusListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CASignShow item) {
        // Any status other than "1", null included, is shown as unsigned.
        boolean signed = "1".equals(item.getSignStatus());
        helper.setText(R.id.sign_name, item.getChildConName())
                .setText(R.id.sign_status, mContext.getString(signed ? R.string.sign_signed : R.string.sign_unsigned))
                .setTextColor(R.id.sign_status, mContext.getResources().getColor(signed ? R.color.post_sel : R.color.post_nor));
        ((ImageView) helper.getView(R.id.sign_img)).setImageBitmap(item.getSignImg());
        bindClick(helper, R.id.sign_name, nameListener);
        bindClick(helper, R.id.sign_img, imageListener);
        bindClick(helper, R.id.sign_status, statusListener);
    }

    /**
     * The click listener is replaced on every bind, so a recycled view never keeps the previous
     * row's listener. The position is read at tap time.
     */
    private static void bindClick(BaseViewHolder helper, int viewId, CoopClickListener listener) {
        helper.getView(viewId).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCoopClick(helper.getAdapterPosition());
            }
        });
    }
}
