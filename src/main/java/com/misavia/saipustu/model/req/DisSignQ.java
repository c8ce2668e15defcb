/*
 * Extends UidIdPageQ with four String fields for the zone code, term number, name and phone. All
 * start null and are passed on as set, with no checks here.
 */
package com.misavia.saipustu.model.req;

/**
 * Sign-up through a school zone.
 */
public class DisSignQ extends UidIdPageQ {
    private String sz_code;
    private String termNo;
    private String name;
    /**
     * The phone number is held as text, so formatting such as leading zeros is kept as entered.
     */
    private String phonenum;

    public String getSz_code() {
        return sz_code;
    }

    public void setSz_code(String sz_code) {
        this.sz_code = sz_code;
    }

    public String getTermNo() {
        return termNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }
}
