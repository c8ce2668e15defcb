// Stand-in for the unserved com.support.log helper: writes a caught error to the log.
package com.support.log;

import android.util.Log;

public class ErrorLogger {

    public static void log(Throwable t) {
        Log.e("ErrorLogger", String.valueOf(t), t);
    }
}
