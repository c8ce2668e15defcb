/*
 * Lists MulModel items as rows with a thumbnail, a title and a subtitle. A tap first posts a
 * record through MobileApi.postPlCls and then navigates through
 * RouteNav.navigateMchByTypeWithShare. The adapter-wide mode string decides which code is posted,
 * which flag goes to navigation and whether sharing can be offered.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xScrn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.model.ctx.MulModel;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.List;

public class MulAdapter extends BaseQuickAdapter<MulModel, BaseViewHolder> {
    /**
     * Read at click time. Only "01" is treated specially; the default empty string takes the other
     * branch.
     */
    private String mode = "";

    public void setMode(String mode) {
        this.mode = mode;
    }

    public MulAdapter(int layoutResId, List<MulModel> data) {
        super(layoutResId, data);
    }

    public MulAdapter(List<MulModel> data) {
        super(R.layout.tm_mul, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MulModel item) {
        this.bindMulModel(helper, item);
    }

    protected void bindMulModel(final BaseViewHolder holder, final MulModel model) {
        if (null == model) return;
        ImageView img = holder.getView(R.id.tm_essImg);
        // The thumbnail is a quarter of screen width, with 80% of that as height: a
        // 1080-pixel-wide screen gives 270 by 216.
        int wt = xScrn.getScreenWidth(mContext) / 4;
        int height = (int) (wt * 0.80);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // These are LinearLayout params, so the image is expected to sit directly inside a
        // LinearLayout.
        img.setLayoutParams(new LinearLayout.LayoutParams(wt,
                height));
        xImg.loadImg(ApiConfig.resolveUrl(model.getThumbnail()), img);
        holder.setText(R.id.tm_esstitle, model.getTitle())
                .setText(R.id.tm_esssubtitle, model.getSub_title());

        holder.getConvertView().setOnClickListener(v -> {
            // Mode "01" posts code "02"; every other mode, empty included, posts "03".
            if ("01".equals(mode)) {
                MobileApi.postPlCls("02", model.getId());
            } else {
                MobileApi.postPlCls("03", model.getId());
            }
            // The share flag is true only when mode is "01" and the model itself is shareable.
            RouteNav.navigateMchByTypeWithShare(model.getIn_type(), model.getIn_content(), model.getTitle(), model.getId(), "01".equals(mode), ApiConfig.resolveUrl(model.getThumbnail()), ("01".equals(mode) && model.isShareAble()));


        });
    }
}
