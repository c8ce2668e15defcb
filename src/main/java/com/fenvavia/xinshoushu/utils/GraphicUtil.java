/*
 * Exposes native image routines from the same native library: blur, smoothing, face detection and
 * recognition, and helpers for point distances, curve lengths and velocities. The face detector
 * and recognizer are each opened from a path and later released through separate calls. The Java
 * wrappers only screen their arguments before handing off to native code. detectFaces rejects null
 * or recycled bitmaps, null rect arrays and thresholds outside 0 to 1, and fills empty rect slots.
 * smoothBitmap skips null bitmaps and bitmaps with zero width or height.
 */
package com.fenvavia.xinshoushu.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class GraphicUtil {
    static {
        try {
            System.loadLibrary("AnySign");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native void gBlur(Bitmap bitmap, int radius, int strength);

    public static native boolean openFaceDetector(String path);

    public static native boolean releaseFaceDetector();

    private static native int nDoFaceDetect(Bitmap bitmap, Rect[] rects, float threshold);

    public static int detectFaces(Bitmap bitmap, Rect[] rects, float threshold) {
        // A null or recycled bitmap, a null rects array or a negative threshold all return 0
        // without calling native code.
        if (bitmap != null && !bitmap.isRecycled() && rects != null && !(threshold < 0.0F)) {
            // Together with the check above, this limits the accepted range to 0 through 1
            // inclusive: 0.5 is passed on, while 1.2 returns 0.
            if (threshold > 1.0F) {
                return 0;
            } else {
                int length = rects.length;

                // the native detector fills the given rects, so none may be null
                for (int i = 0; i < length; ++i) {
                    if (rects[i] == null) {
                        rects[i] = new Rect();
                    }
                }

                // rects is handed over by reference, so the rectangles written natively are
                // visible to the caller after this returns.
                return nDoFaceDetect(bitmap, rects, threshold);
            }
        } else {
            return 0;
        }
    }

    public static native boolean openFaceRecognizer(String path);

    public static native void releaseFaceRecognizer();

    public static void smoothBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Zero-sized bitmaps return before the native call, in either dimension.
            if (bitmap.getWidth() == 0) {
                return;
            }

            if (bitmap.getHeight() == 0) {
                return;
            }

            nSmoothBmp(bitmap);
        }

    }

    public static native void recognizeFace(Bitmap face, int[] result);

    public static native boolean trainFaceRecognizer(Bitmap[] faces, int[] labels);

    private static native void nSmoothBmp(Bitmap bitmap);

    public static native int nBezierLength(float x0, float y0, float x1, float y1, float x2, float y2);

    public static native double calculateDistance(float x1, float y1, float x2, float y2);

    public static native float calJoinedVelocity(float velocity, float lastVelocity);
}
