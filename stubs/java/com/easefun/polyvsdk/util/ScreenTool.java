// Stand-in for the Polyv video SDK, which Maven Central does not serve: screen size and the
// status bar, which is hidden while the player fills a landscape screen.
package com.easefun.polyvsdk.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

public class ScreenTool {

    /** Width and height of the screen as it is turned now. */
    public static int[] getNormalWH(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** When the status bar comes back in landscape, hides it again after delayMillis. */
    public static void setHideStatusBarListener(final Activity activity, final long delayMillis) {
        final View decor = activity.getWindow().getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decor.postDelayed(() -> reSetStatusBar(activity), delayMillis);
            }
        });
    }

    /** Hides the status bar in landscape and shows it in portrait. */
    public static void reSetStatusBar(Activity activity) {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        activity.getWindow().getDecorView().setSystemUiVisibility(landscape ? View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
