/*
 * Initialises the libraries in onCreate, before any activity runs, so their static entry points
 * are ready for every screen.
 */
package com.misavia.saipustu;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.misavia.saipustu.model.db.AbDaoUtil;

/**
 * The application: sets up the base library, xUtils, the router, the local database and the SDKs.
 */
public class SpsAp extends Application {

    /**
     * True while the home screen exists (HomeAct sets and clears it).
     */
    public static boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        // Debuggable builds have FLAG_DEBUGGABLE set, so this bitwise test gives true for them and
        // false for release builds.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Written fully qualified because xUtils also has a class named x.
        com.att.amzlibra.app.x.init(this, debug);
        // xUtils' own debug flag stays off: in debug mode xNet sends nothing.
        org.xutils.x.Ext.init(this);
        ARouter.init(this);
        AbDaoUtil.initDbConfig();
    }
}
