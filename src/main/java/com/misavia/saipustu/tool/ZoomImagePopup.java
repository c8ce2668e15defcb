/*
 * Full-screen popup that shows one image in a PhotoView, which lets the user zoom it up to five
 * times its size. showImage opens the popup from the bottom edge and loads the image from the URL
 * after ApiConfig.resolveUrl; if the popup is already showing, it closes it instead. The close
 * button and hide both dismiss it.
 */
package com.misavia.saipustu.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xScrn;
import com.github.chrisbanes.photoview.PhotoView;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;

public class ZoomImagePopup extends PopupWindow {
    private Activity activity = null;
    private PhotoView photoView = null;
    private ImageButton closeButton = null;


    public ZoomImagePopup(Context context) {
        // The context must be an Activity, because showImage uses the activity's layout inflater;
        // any other context fails this cast.
        this.activity = (Activity) context;

        View inflate = LayoutInflater.from(context).inflate(R.layout.in_zoomimg, null);
        closeButton = (ImageButton) inflate.findViewById(R.id.photo_close);
        photoView = (PhotoView) inflate.findViewById(R.id.photo_view);
        photoView.setMaximumScale(5f);

        closeButton.setOnClickListener(v -> hide());

        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height covers the whole screen including the status bar; computeHeight returns the
        // same value for any argument.
        setHeight(computeHeight(1));
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A fully transparent background, which PopupWindow needs so that outside touches can
        // dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.btm_pop);
    }

    public int computeHeight(int datasize) {
        return xScrn.getScreenWithStatusHeight();
    }


    public void showImage(String url) {
        if (!isShowing()) {
            // The freshly inflated view serves only as the parent argument for showAtLocation,
            // which anchors the popup to the bottom edge.
            View rootview = activity.getLayoutInflater().inflate(R.layout.la_exam, null);
            showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

            // The image starts loading after the popup is shown, into the PhotoView set up in the
            // constructor.
            xImg.loadCenterInsideImg(ApiConfig.resolveUrl(url), photoView);
        } else {
            hide();
        }
    }


    public void hide() {
        this.dismiss();
    }

}
