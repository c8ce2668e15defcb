/*
 * Handler subclass that can keep a weak reference to a Context; the no-argument constructor leaves
 * that reference null, and handleMessage only defers to Handler.
 */
package com.att.amzlibra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class xHdlr extends Handler {
    private WeakReference weakReference;

    public xHdlr(Context context) {
        this.weakReference = new WeakReference(context);
    }

    public xHdlr() {
        super();

    }

    public void handleMessage(Message msgPost) {
        super.handleMessage(msgPost);
    }
}
