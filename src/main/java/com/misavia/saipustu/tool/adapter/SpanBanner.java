/*
 * Supplies the pages of a flyco BaseIndicatorBanner whose items are SignSpan records. For each
 * position, onCreateItemView inflates span_img, loads the record's banner image through
 * ApiConfig.resolveUrl into the banner_img view and fills the content2 and content3 text views
 * from the record's second and third content fields. The three constructors chain to the
 * three-argument one with null attributes and a zero default style.
 */
package com.misavia.saipustu.tool.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xImg;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.ctx.SignSpan;

public class SpanBanner extends BaseIndicatorBanner<SignSpan, SpanBanner> {

    public SpanBanner(Context context) {
        this(context, null);
    }

    public SpanBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpanBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int pos) {
        // A fresh view is inflated on each call, so nothing carries over from one page to the
        // next.
        View inflate = View.inflate(x.ctx(), R.layout.span_img, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.banner_img);
        TextView t2 = (TextView) inflate.findViewById(R.id.content2);
        TextView t3 = (TextView) inflate.findViewById(R.id.content3);


        // pos indexes mDatas directly, so an out-of-range position throws rather than wrapping.
        SignSpan signSpan = mDatas.get(pos);
        xImg.loadImg(ApiConfig.resolveUrl(signSpan.getBannerImg()), imageView);
        t2.setText(signSpan.getBannerContent2());
        t3.setText(signSpan.getBannerContent3());
        return inflate;
    }


}
