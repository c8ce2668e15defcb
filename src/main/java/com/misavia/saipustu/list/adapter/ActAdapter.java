/*
 * Binds each Act to one row of a RecyclerView list through BaseQuickAdapter, where convert passes
 * every row to bindAct. bindAct sizes a full-width banner image, loads it from a resolved URL,
 * fills the text fields and sets the collect button's selected state. Three optional callbacks
 * (collect, whole-row tap, share) are attached while a row binds and receive the row's adapter
 * position. A setter must therefore run before rows bind for its handler to be attached.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xScrn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.list.listener.HireClickListener;
import com.misavia.saipustu.model.rsp.Act;

import java.util.List;

public class ActAdapter extends BaseQuickAdapter<Act, BaseViewHolder> {
    /**
     * Handles taps on the collect button; share taps use the same HireClickListener type and row
     * taps use CoopClickListener.
     */
    private HireClickListener collectListener;
    private CoopClickListener itemClickListener;
    private HireClickListener shareListener;

    /**
     * A custom layout must still contain every view id that bindAct looks up.
     */
    public ActAdapter(int layoutResId, List<Act> data) {
        super(layoutResId, data);
    }

    public ActAdapter(List<Act> data) {
        super(R.layout.tm_act, data);
    }

    public void setShareListener(HireClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setItemClickListener(CoopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCollectListener(HireClickListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Act item) {
        this.bindAct(helper, item);
    }

    protected void bindAct(final BaseViewHolder holder, final Act model) {
        if (null == model) return;
        ImageView img = holder.getView(R.id.act_img);
        ImageButton collectBn = holder.getView(R.id.act_colicon);
        ImageButton shareBn = holder.getView(R.id.act_shareicon);
        int wt = xScrn.getScreenWidth(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The banner is 40% of screen width, truncated: a 1080-pixel-wide screen gives a 1080 by
        // 432 image.
        int height = (int) (wt * 0.4);

        // These are RelativeLayout params, so the image is expected to sit directly inside a
        // RelativeLayout.
        img.setLayoutParams(new RelativeLayout.LayoutParams(wt,
                height));
        xImg.loadImg(ApiConfig.resolveUrl(model.getImglpath()), img);
        // The sign-up label shows one fixed text when isSigned is exactly "1" and the other for
        // any other value, null included.
        holder.setText(R.id.act_date, model.getTime());
        holder.setText(R.id.act_location, model.getAddr())
                .setText(R.id.act_price, model.getFee())
                .setText(R.id.act_title, model.getName())
                .setText(R.id.act_signcount, "1".equals(model.getIsSigned()) ? "已报名" : "未报名");
        // Only the exact string "1" marks the item collected; any other value clears the selected
        // state, which also resets a recycled button.
        if ("1".equals(model.getCollection()))//已收藏
            collectBn.setSelected(true);
        else
            collectBn.setSelected(false);
        // The position is read at click time rather than bind time, so the callback gets the row's
        // current position after inserts or removals above it.
        if (null != collectListener) {
            collectBn.setOnClickListener(v -> collectListener.onHireClick(holder.getAdapterPosition()));
        }
        if (null != itemClickListener) {
            holder.getConvertView().setOnClickListener(v -> this.itemClickListener.onCoopClick(holder.getAdapterPosition()));
        }
        if (null != shareListener) {
            shareBn.setOnClickListener(v -> this.shareListener.onHireClick(holder.getAdapterPosition()));
        }
    }
}
