package com.misavia.saipustu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowToast;

/**
 * Small helpers of the application and test screens' tests.
 */
public class ApplyHelp {

    /**
     * Clicks the view as a user does: xUtils drops a click bound with @Event that comes within
     * 300 ms of the one before.
     */
    public static void tap(View v) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    /** The rows the list holds (the first shows on screen). */
    public static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** A text of the first row on screen. */
    public static String rowText(RecyclerView rv, int id) {
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasr_textview)).getText().toString();
    }
}
