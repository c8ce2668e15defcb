/*
 * Shows short custom toasts built from a layout, reusing a single Toast created on first use.
 */
package com.att.amzlibra.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.att.amzlibra.R;
import com.att.amzlibra.app.x;

public class xToa {
    private static Toast mToast;

    private static Toast getInstance() {
        if (mToast == null) {
            synchronized (xToa.class) {
                if (mToast == null) {
                    mToast = new Toast(x.ctx());
                }
            }
        }
        return mToast;
    }

    /**
     * A fresh view is inflated for each message and set on the shared Toast, which is centred and
     * shifted 120 pixels vertically.
     */
    public static void show(String msg) {
        View mRoot = View.inflate(x.ctx(), R.layout.toast, null);
        ((TextView) mRoot.findViewById(R.id.toasr_textview))
                .setText(msg);
        Toast toast = getInstance();
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(mRoot);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                0, 120);
        toast.show();
    }

}
