// Stand-in for the HiPermission library, which Maven Central does not serve. There is no user to
// ask: every permission of the list is taken as granted (onGuarantee each, then onFinish).
package me.weyye.hipermission;

import android.Manifest;
import android.content.Context;

public class HiPermission {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    public static HiPermission create(Context context) {
        return new HiPermission();
    }

    /** The style of the ask dialog, which is never shown here. */
    public HiPermission style(int styleResId) {
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        for (int i = 0; i < PERMISSIONS.length; i++) {
            callback.onGuarantee(PERMISSIONS[i], i);
        }
        callback.onFinish();
    }
}
