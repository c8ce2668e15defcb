/*
 * Binds CoopInfoAll items to rows of the tm_coop layout by sizing the row image from the screen
 * width, filling name, address and a combined text line, and forwarding whole-row clicks to an
 * optional CoopClickListener. The listener is attached only while a row is being bound, so
 * setCoopClickListener should be called before rows are bound.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.amzlibra.util.xScrn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.CoopInfoAll;

import java.util.List;

public class CoopAdapter extends BaseQuickAdapter {

    private CoopClickListener coopClickListener;

    public void setCoopClickListener(CoopClickListener coopClickListener) {
        this.coopClickListener = coopClickListener;
    }

    public CoopAdapter(int layoutResId, List coops) {
        super(layoutResId, coops);
    }


    public CoopAdapter(List coops) {
        super(R.layout.tm_coop, coops);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindCoop(viewHolder, (CoopInfoAll) item);
    }

    protected  void bindCoop(BaseViewHolder holder, CoopInfoAll coopInfoAll) {
        if (coopInfoAll == null) { return; }
        ImageView view = holder.getView(R.id.tm_img);
        // The image is a quarter of the screen wide and 0.8 of that high; on a 1080-pixel screen
        // that gives 270 by 216.
        int width = xScrn.getScreenWidth(mContext)/4;
        int height = (int)(0.8*width);
        view.setScaleType( ImageView.ScaleType.CENTER_CROP );
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
        view.setLayoutParams(param);
        holder.setText(R.id.tm_name, coopInfoAll.getCoopName())
                .setText(R.id.tm_add, coopInfoAll.getAddress())
                .setText(R.id.tm_naturestar, coopInfoAll.getMngrNturName() + "    " + coopInfoAll.getStrLvlName());
        if (coopClickListener != null) {
            // The position is read at click time rather than bind time, so it stays current after
            // items move.
            holder.getConvertView().setOnClickListener(v -> coopClickListener.onCoopClick(holder.getAdapterPosition()));
        }
    }
}
