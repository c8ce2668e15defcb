/*
 * Wraps a PairMl's values together with a pressed flag. The constructor copies f_pair and n_pairs
 * from ml, so ml must be non-null, and ml itself is not kept.
 */
package com.misavia.saipustu.model.ctx;

import com.misavia.saipustu.model.rsp.PairMl;

/**
 * Category node with its pressed state in the category list.
 */
public class PairMlSel extends PairMl {
    private boolean pressed;

    public PairMlSel(boolean pressed, PairMl ml) {
        super(ml.getF_pair());
        setN_pairs(ml.getN_pairs());
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
