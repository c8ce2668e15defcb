/*
 * Reads this app's version name and version code from PackageManager.
 */
package com.att.amzlibra.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.att.amzlibra.app.x;

public class xVersion {
    public static String getAppVersionName(Context context) {
        // Returns "" when the package lookup fails; otherwise it returns the manifest's
        // versionName.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Uses x.ctx() rather than a caller's context, and returns 0 when the package lookup fails.
     */
    public static int getAppVersionCode() {
        int versionCode = 0;
        PackageManager pm = x.ctx().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(x.ctx().getPackageName(), 0);
           versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
