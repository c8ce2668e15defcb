/*
 * Loads images into ImageViews through the xUtils image loader using a few preset ImageOptions.
 * The default, fixed and circular options are built on first use and then shared by every caller,
 * while the centre-inside options are rebuilt on each call. cacheImg fetches an image into the
 * loader without binding it to a view.
 */
package com.att.amzlibra.util;

import android.widget.ImageView;

import com.att.amzlibra.R;

import java.io.File;

import org.xutils.image.ImageOptions;
import org.xutils.common.Callback;
import org.xutils.x;

public class xImg {

    public static File loadFile(String path) {
        File file = null;
        try {
            // new File(null) throws NullPointerException, which is a RuntimeException, so a null
            // path returns null here. Any other string gives a File, even when nothing exists at
            // that path.
            file = new File(path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            xL.d("file not exist");
        }
        return file;
    }

    private static ImageOptions defOption;

    private static ImageOptions fixDefOption;

    /**
     * Center-crop for both the image and its placeholder; GIFs are not ignored.
     */
    public static ImageOptions getDefOp() {
        if (null == defOption) {
            defOption = new ImageOptions.Builder().setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
        }
        return defOption;
    }

    /**
     * Stretches the image to the view with FIT_XY while the placeholder stays center-crop.
     */
    public static ImageOptions getFixDefOp() {
        if (null == fixDefOption) {
            fixDefOption = new ImageOptions.Builder().setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
        }
        return fixDefOption;
    }

    public static ImageOptions getCenterInsideOption() {
        return new ImageOptions.Builder().setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .build();
    }

    private static ImageOptions cirOption;

    /**
     * Circular crop, with the default head drawable shown while loading and on failure.
     */
    public static ImageOptions getCirOp() {
        if (null == cirOption) {
            cirOption = new ImageOptions.Builder().setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setFailureDrawableId(R.drawable.ic_default_head)
                    .setLoadingDrawableId(R.drawable.ic_default_head)
                    .setCircular(true)
                    .build();
        }
        return cirOption;
    }

    /**
     * @param uri       url
     */
    public static void loadImg(String uri, ImageView imageView) {
        // Logged through xL.e, which prints only when x.isDebug() is true.
        xL.e(uri);
        x.image().bind(imageView, uri, getDefOp());
    }

    public static void loadFixImg(String uri, ImageView imageView) {
        xL.e(uri);
        x.image().bind(imageView, uri, getFixDefOp());
    }

    public static void loadCenterInsideImg(String uri, ImageView imageView) {
        x.image().bind(imageView, uri, getCenterInsideOption());
    }

    public static void loadCircle(String uri, ImageView imageView) {
        // An empty, blank or "null" URI is replaced by the text "default", so bind still runs with
        // the circle options and their default head drawables.
        x.image().bind(imageView,
                xStr.isEmpty(uri) ? "default" : uri,
                getCirOp());
    }


    public static void cacheImg(String uri) {
        // Every callback is empty, so the caller gets no signal of success, failure or
        // cancellation.
        x.image().loadFile(uri, getDefOp(), new Callback.CacheCallback<File>() {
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
        // Sets a local drawable resource directly, without the loader or any options.
        imageView.setImageResource(res);
    }
}
