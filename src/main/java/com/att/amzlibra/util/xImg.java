package com.att.amzlibra.util;

import android.widget.ImageView;

import com.att.amzlibra.R;

import java.io.File;

import org.xutils.a.o;
import org.xutils.common.Callback;
import org.xutils.g;

public class xImg {

    /**
     * new File throws only for a null path. That case is logged and null is returned. Existence is
     * not checked.
     */
    public static File loadFile(String path) {
        File file = null;
        try {
            file = new File(path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            xL.d("file not exist");
        }
        return file;
    }

    private static o defOption;

    private static o fixDefOption;

    /**
     * Built on first use and reused afterwards. getFixDefOp and getCirOp follow the same rule.
     */
    public static o getDefOp() {
        if (null == defOption) {
            defOption = new o.a_2().e(false)
                    .b(ImageView.ScaleType.CENTER_CROP)
                    .a(ImageView.ScaleType.CENTER_CROP)
                    .b();
        }
        return defOption;
    }

    public static o getFixDefOp() {
        if (null == fixDefOption) {
            fixDefOption = new o.a_2().e(false)
                    .b(ImageView.ScaleType.FIT_XY)
                    .a(ImageView.ScaleType.CENTER_CROP)
                    .b();
        }
        return fixDefOption;
    }

    /**
     * Unlike the other options, this one is built fresh on every call.
     */
    public static o getCenterInsideOption() {
        return new o.a_2().e(false)
                .b(ImageView.ScaleType.CENTER_INSIDE)
                .a(ImageView.ScaleType.CENTER_INSIDE)
                .b();
    }

    private static o cirOption;

    public static o getCirOp() {
        if (null == cirOption) {
            cirOption = new o.a_2().e(false)
                    .b(ImageView.ScaleType.CENTER_CROP)
                    .c(R.drawable.ic_default_head)
                    .b(R.drawable.ic_default_head)
                    .c(true)
                    .b();
        }
        return cirOption;
    }

    /**
     * @param uri       url
     */
    public static void loadImg(String uri, ImageView imageView) {
        // The uri is logged at error level, but only when xL logging is enabled.
        xL.e(uri);
        g.e().a(imageView, uri, getDefOp());
    }

    public static void loadFixImg(String uri, ImageView imageView) {
        xL.e(uri);
        g.e().a(imageView, uri, getFixDefOp());
    }

    public static void loadCenterInsideImg(String uri, ImageView imageView) {
        g.e().a(imageView, uri, getCenterInsideOption());
    }

    /**
     * A blank or "null" uri is passed as "default", so the loader always gets a non-empty address.
     */
    public static void loadCircle(String uri, ImageView imageView) {
        g.e().a(imageView,
                xStr.isEmpty(uri) ? "default" : uri,
                getCirOp());
    }


    /**
     * Fetches the image into the loader only. Every callback ignores the result, so failures go
     * unnoticed.
     */
    public static void cacheImg(String uri) {
        g.e().a(uri, getDefOp(), new Callback.a_2<File>() {
            @Override
            public void onSuccess(File f) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onError(Throwable t, boolean b) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(File f) {
                return false;
            }
        });
    }

    /**
     * @param res       res
     */

    public static void loadImg(int res, ImageView imageView) {
        imageView.setImageResource(res);
    }
}
