/*
 * Extends NewAlert with two click listeners, each stored and returned exactly as given. Either
 * listener may be null if its setter was never called.
 */
package com.misavia.saipustu.model.rsp;

import android.view.View;

public class NewAlertMax extends NewAlert {
    private View.OnClickListener lfClk;
    private View.OnClickListener rtbClk;

    public View.OnClickListener getLfClk() {
        return lfClk;
    }

    public void setLfClk(View.OnClickListener lfClk) {
        this.lfClk = lfClk;
    }

    public View.OnClickListener getRtbClk() {
        return rtbClk;
    }

    public void setRtbClk(View.OnClickListener rtbClk) {
        this.rtbClk = rtbClk;
    }
}
