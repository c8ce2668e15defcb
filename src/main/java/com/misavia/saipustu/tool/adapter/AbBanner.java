/*
 * Supplies the image pages of a flyco BaseIndicatorBanner whose items are HrefInfo records: for
 * each page position the base class asks onCreateItemView for a view, which inflates banner_img
 * and loads the record's image path, resolved by ApiConfig.resolveUrl, into its ImageView.
 */
package com.misavia.saipustu.tool.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xImg;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.db.HrefInfo;

public class AbBanner extends BaseIndicatorBanner<HrefInfo, AbBanner> {


    /**
     * Each shorter constructor passes null attributes and a zero default style down to the
     * three-argument one, so all setup runs in the base class.
     */
    public AbBanner(Context context) {
        this(context, null);
    }

    public AbBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int pos) {
        View inflate = View.inflate(x.ctx(), R.layout.banner_img, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.banner_img);

        // pos indexes mDatas directly, so it must be within its range; the image path passes through
        // ApiConfig.resolveUrl before loading.
        xImg.loadImg(ApiConfig.resolveUrl(mDatas.get(pos).getImg()), imageView);
        return inflate;
    }

}
