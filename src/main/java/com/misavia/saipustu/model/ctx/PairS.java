/*
 * Adds one boolean to Pair. checked starts false and changes only through setChecked.
 */
package com.misavia.saipustu.model.ctx;

import com.misavia.saipustu.model.rsp.Pair;

/**
 * Pair that can be checked, e.g. a filter tag.
 */
public class PairS extends Pair {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
