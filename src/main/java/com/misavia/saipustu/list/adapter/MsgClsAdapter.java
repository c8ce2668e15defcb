/*
 * Renders one row per MsgCls: its icon, its title, a count badge taken from ret and a preview of
 * its latest Msg. The preview uses the same in_type icon rule as message rows. The badge is hidden
 * when ret is empty or zero and is capped at "99+". Row taps go to an optional CoopClickListener
 * with the adapter position read at click time.
 */
package com.misavia.saipustu.list.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.Msg;
import com.misavia.saipustu.model.rsp.MsgCls;

import java.util.List;

public class MsgClsAdapter extends BaseQuickAdapter<MsgCls, BaseViewHolder> {
    private CoopClickListener itemClickListener;

    public MsgClsAdapter(int layoutResId, List<MsgCls> data) {
        super(layoutResId, data);
    }

    public MsgClsAdapter(List<MsgCls> data) {
        super(R.layout.tm_msgtype, data);
    }

    public void setItemClickListener(CoopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCls item) {
        this.bindMsgCls(helper, item);
    }

    protected void bindMsgCls(final BaseViewHolder holder, final MsgCls model) {
        if (null == model) return;
        ImageView img = holder.getView(R.id.tm_icon);
        xImg.loadImg(ApiConfig.resolveUrl(model.getIcon()), img);
        holder.setText(R.id.tm_title, model.getTitle());
        // An empty ret hides the badge without touching its text. A non-empty ret must hold a
        // decimal integer, since parseInt throws NumberFormatException otherwise.
        if (xStr.isEmpty(model.getRet())) {
            holder.getView(R.id.tm_ret).setVisibility(View.INVISIBLE);
        } else {
            int rt = Integer.parseInt(model.getRet());
            if (rt == 0) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                holder.getView(R.id.tm_ret).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.tm_ret).setVisibility(View.VISIBLE);
            }
            // Counts above 99 collapse to "99+": 150 shows "99+" and 7 shows "7". A zero still
            // gets its text, though the badge stays invisible.
            holder.setText(R.id.tm_ret, rt > 99 ? "99+" : ("" + rt));
        }
        Msg msg = model.getnMsg();
        TextView txtC = holder.getView(R.id.tm_content);
        // With no latest message, the icon is cleared and a placeholder made of a fixed prefix
        // plus the category title is shown.
        if (null != msg) {
            Drawable drc = null;
            if ("02".equals(msg.getIn_type())) {
                drc = mContext.getResources().getDrawable(R.mipmap.ic_href);
            } else if ("03".equals(msg.getIn_type())) {
                drc = mContext.getResources().getDrawable(R.mipmap.ic_markd);
            }
            if (null != drc)
                drc.setBounds(0, 0, drc.getMinimumWidth(), drc.getMinimumHeight());
            txtC.setCompoundDrawables(drc, null, null, null);
            txtC.setText(msg.getIn_content());
        } else {
            txtC.setCompoundDrawables(null, null, null, null);

            txtC.setText("无最新" + model.getTitle());
        }
        if (null != itemClickListener) {
            holder.getConvertView().setOnClickListener(v -> {
                this.itemClickListener.onCoopClick(holder.getAdapterPosition());
            });
        }
    }
}
