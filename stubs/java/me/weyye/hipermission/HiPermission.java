// Stand-in for the HiPermission library, which Maven Central does not serve. There is no user to
// ask: each permission the app's manifest asks for is reported as it stands (onGuarantee if
// granted, else onDeny), then onFinish when all are granted, else onClose.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class HiPermission {

    private final Context context;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    /** The style of the ask dialog, which is never shown here. */
    public HiPermission style(int styleResId) {
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        String[] asked;
        try {
            asked = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            asked = null;
        }
        boolean all = true;
        for (int i = 0; asked != null && i < asked.length; i++) {
            if (ContextCompat.checkSelfPermission(context, asked[i]) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(asked[i], i);
            } else {
                all = false;
                callback.onDeny(asked[i], i);
            }
        }
        if (all) callback.onFinish();
        else callback.onClose();
    }
}
