/*
 * Shows or hides the soft keyboard for a text view through the InputMethodManager obtained from
 * x.ctx().
 */
package com.att.amzlibra.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.att.amzlibra.app.x;

public class xKeyB {
    public static void openKeybord(TextView mEditText) {
        InputMethodManager imm = (InputMethodManager) x.ctx()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput asks for the keyboard on this view, then toggleSoftInput with SHOW_FORCED
        // follows as a second request to show it.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeybord(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) x.ctx()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token with no flags, so it acts only while the field is
        // attached to a window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
