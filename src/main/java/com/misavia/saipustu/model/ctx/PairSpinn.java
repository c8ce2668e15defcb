/*
 * Extends Pair with a ret flag. Both constructors pass code, name and addition up to Pair and
 * leave ret false.
 */
package com.misavia.saipustu.model.ctx;

import com.misavia.saipustu.model.rsp.Pair;

/**
 * 用于Spinner
 */
public class PairSpinn extends Pair {

    private boolean ret;

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public PairSpinn(String code, String name, String addition)
    {
        super(code, name, addition);
    }

    public PairSpinn(Pair pair) {
        super(pair.getCode(), pair.getName(), pair.getAddition());
    }
}
