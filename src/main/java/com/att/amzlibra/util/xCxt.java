/*
 * Static helpers that read app resources, manifest meta-data and device build fields through the
 * context returned by x.ctx().
 */
package com.att.amzlibra.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.att.amzlibra.app.x;

public class xCxt {

    public static int getColor(int id) {
        // Android M (API 23) added the theme-aware getColor overload, so older releases fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return x.ctx().getResources().getColor(id, x.ctx().getTheme());
        } else {
            return x.ctx().getResources().getColor(id);
        }
    }

    /**
     * Returns value when the package has no meta-data or lacks the key. If the key exists but does
     * not hold a string, Bundle.getString gives null rather than the default.
     */
    public static String getMetaDataStringApplication(String key, String value) {
        Bundle bundle = getAppMetaDataBundle(x.ctx().getPackageManager(), x.ctx().getPackageName());
        String returnString = value;
        if (bundle != null && bundle.containsKey(key))
            returnString = bundle.getString(key);
        return returnString;
    }

    private static Bundle getAppMetaDataBundle(PackageManager pm, String packageName) {
        ApplicationInfo appInfo = null;
        try {
            // A missing package is swallowed here, so callers get a null bundle instead of an
            // exception.
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return appInfo == null ? null : appInfo.metaData;
    }

    public static String getPhoneOs() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        // Brand and model are joined with no separator.
        return android.os.Build.BRAND + android.os.Build.MODEL;
    }

    public static String getPhoneSerialNo() {
        return android.os.Build.SERIAL;
    }
}
