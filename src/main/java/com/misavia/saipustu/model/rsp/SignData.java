/*
 * Holds two strings, a term Pair and a Dis object, each with a plain getter and setter. All four
 * start null.
 */
package com.misavia.saipustu.model.rsp;

public class SignData {

    /**
     * The field c_Y gives accessor names getC_Y and setC_Y, which keep the underscore and capital
     * letter.
     */
    private String c_Y;
    private String c_T;
    private Pair term;
    private Dis dis;

    public String getC_Y() {
        return c_Y;
    }

    public void setC_Y(String c_Y) {
        this.c_Y = c_Y;
    }

    public String getC_T() {
        return c_T;
    }

    public void setC_T(String c_T) {
        this.c_T = c_T;
    }

    public Pair getTerm() {
        return term;
    }

    public void setTerm(Pair term) {
        this.term = term;
    }

    public Dis getDis() {
        return dis;
    }

    public void setDis(Dis dis) {
        this.dis = dis;
    }
}
