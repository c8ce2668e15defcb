/*
 * Keeps the Application and the debug flag in static fields; only init writes them and the getters
 * read them.
 */
package com.att.amzlibra.app;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide holder of the application and the library's debug flag (which turns xL logging on).
 * The application calls init first thing in its onCreate.
 */
public class x {

    private static Application app;
    private static boolean debug;

    public static void init(Application application, boolean isDebug) {
        app = application;
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Application app() {
        return app;
    }

    /**
     * Dereferences app, so calling it before init throws NullPointerException.
     */
    public static Context ctx() {
        return app.getApplicationContext();
    }
}
