/*
 * Holds a single string, tx_a, behind a plain getter and setter.
 */
package com.misavia.saipustu.model.ctx;

public class AutoDis {
    private String tx_a;

    public String getTx_a() {
        return tx_a;
    }

    public void setTx_a(String tx_a) {
        this.tx_a = tx_a;
    }
}
