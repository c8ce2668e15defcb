package com.misavia.saipustu;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Small helpers of the application and test screens' tests.
 */
public class ApplyHelp {

    /** The rows the list holds (the first shows on screen). */
    public static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** A text of the first row on screen. */
    public static String rowText(RecyclerView rv, int id) {
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }
}
