/*
 * Holds one evaluation entry as six strings and an AbUser reference, each with a plain getter and
 * setter.
 */
package com.misavia.saipustu.model.rsp;

public class Evlt {
    private String ev_date;
    /**
     * No setter checks ev_st against the other fields, so ev_id, ev_ct and ev_extc can all be set
     * together whatever ev_st holds. A reader that branches on ev_st must itself ignore the fields
     * that do not apply.
     */
    private String ev_st;// 1) return ev_id,to doev 2) ev_ct, ev_extc
    private String ev_ct;
    private String ev_extc;
    private String ev_extd;
    private String ev_id;
    private AbUser user;

    public AbUser getUser() {
        return user;
    }

    public void setUser(AbUser user) {
        this.user = user;
    }

    public String getEv_date() {
        return ev_date;
    }

    public void setEv_date(String ev_date) {
        this.ev_date = ev_date;
    }

    public String getEv_st() {
        return ev_st;
    }

    public void setEv_st(String ev_st) {
        this.ev_st = ev_st;
    }

    public String getEv_ct() {
        return ev_ct;
    }

    public void setEv_ct(String ev_ct) {
        this.ev_ct = ev_ct;
    }

    public String getEv_extc() {
        return ev_extc;
    }

    public void setEv_extc(String ev_extc) {
        this.ev_extc = ev_extc;
    }

    public String getEv_extd() {
        return ev_extd;
    }

    public void setEv_extd(String ev_extd) {
        this.ev_extd = ev_extd;
    }

    public String getEv_id() {
        return ev_id;
    }

    public void setEv_id(String ev_id) {
        this.ev_id = ev_id;
    }

}
