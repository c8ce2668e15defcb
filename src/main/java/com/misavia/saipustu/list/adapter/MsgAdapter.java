/*
 * Shows each Msg as a single text row whose leading icon depends on its in_type. A tap hands the
 * message's type, its content and the adapter-wide title to RouteNav, which navigates.
 */
package com.misavia.saipustu.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Msg;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<Msg, BaseViewHolder> {
    /**
     * Every row's click handler reads this field when it fires, so setTitle also changes the title
     * for rows already on screen.
     */
    public String title = "通知";
    public String type = "01";

    public MsgAdapter(int layoutResId, List<Msg> data) {
        super(layoutResId, data);
    }

    public MsgAdapter(List<Msg> data) {
        super(R.layout.tm_msg, data);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Msg item) {
        this.bindMsg(helper, item);
    }

    protected void bindMsg(final BaseViewHolder holder, final Msg model) {
        if (null == model) return;
        TextView txtC = holder.getView(R.id.tm_content);
        // Types "02" and "03" get an icon; any other type, null included, leaves drc null, so
        // setCompoundDrawables clears an icon a recycled view may still hold.
        Drawable drc = null;
        if ("02".equals(model.getIn_type())) {
            drc = mContext.getResources().getDrawable(R.mipmap.ic_href);
        } else if ("03".equals(model.getIn_type())) {
            drc = mContext.getResources().getDrawable(R.mipmap.ic_markd);
        }
        // setCompoundDrawables draws nothing until bounds are set, so the drawable is first given
        // its minimum width and height.
        if (null != drc)
            drc.setBounds(0, 0, drc.getMinimumWidth(), drc.getMinimumHeight());
        txtC.setCompoundDrawables(drc, null, null, null);

        txtC.setText(model.getIn_content());

        holder.getConvertView().setOnClickListener(v -> {
            RouteNav.navigateMchByType(model.getIn_type(), model.getIn_content(), title);
        });
    }
}
