/*
 * Shows shortcut icons as square tiles sized so four fit across the screen, with the icon drawn at
 * half the tile's side and a text name. Rows come from tm_action. Each bind loads the item's image
 * resource and sets its name, and a tap anywhere on the row reports the row's adapter position to
 * the CoopClickListener.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xScrn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.ctx.ActionMod;

import java.util.List;

/**
 * adapter: 快捷图标
 */
public class ActionAdapter extends BaseQuickAdapter<ActionMod,BaseViewHolder> {

    private CoopClickListener listener = null;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActionMod item) {
        bindAction(baseViewHolder,item);
    }

    public ActionAdapter(@Nullable List<ActionMod> data) {
        super(R.layout.tm_action, data);
    }

    public void setListener(CoopClickListener listener) {
        this.listener = listener;
    }

    protected void bindAction(BaseViewHolder baseViewHolder,ActionMod item){
        if(item == null) return;

        // Tile side: subtract 50 pixels of spacing from the screen width, then split by four with
        // integer division. For a 1080-pixel screen that is (1080 - 50) / 4 = 257.
        int w = xScrn.getScreenWidth(mContext) - 10 * 5;
               w = w / 4;

        ImageView action_icon = baseViewHolder.getView(R.id.action_icon);
        LinearLayout action_lay = baseViewHolder.getView(R.id.action_lay);

        action_lay.setLayoutParams(new LinearLayout.LayoutParams(w,w));
        // Halved to 128 in that example, so the icon fills half of the tile each way.
        w = w / 2;
        action_icon.setLayoutParams(new LinearLayout.LayoutParams(w,w));
        xImg.loadImg(item.getResId(),action_icon);

        baseViewHolder.setText(R.id.action_name,item.getName());

        // The position is read at tap time, so it matches the row even after items above it were
        // inserted or removed.
        baseViewHolder.getConvertView().setOnClickListener(v->{
            listener.onCoopClick(baseViewHolder.getAdapterPosition());
        });

    }
}
