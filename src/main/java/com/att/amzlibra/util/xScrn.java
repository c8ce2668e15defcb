/*
 * Reads pixel sizes from the display metrics; the no-argument forms use x.ctx(), so x.init must
 * have run.
 */
package com.att.amzlibra.util;

import android.content.Context;

import com.att.amzlibra.app.x;

/**
 * Screen sizes in pixels.
 */
public class xScrn {

    /**
     * Width in pixels for the current configuration, so the value changes when the screen rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(x.ctx());
    }

    /**
     * The full screen height, status bar included.
     */
    public static int getScreenWithStatusHeight() {
        return x.ctx().getResources().getDisplayMetrics().heightPixels;
    }
}
