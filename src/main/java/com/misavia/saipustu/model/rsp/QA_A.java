/*
 * Holds one QA_A record: three string fields plus an AbUser, each exposed through a plain getter
 * and setter.
 */
package com.misavia.saipustu.model.rsp;

public class QA_A {
    private String a_id;
    private String a_ct;
    private String a_date;
    /**
     * Starts as null, so callers of getUser must handle a missing AbUser.
     */
    private AbUser user;

    public AbUser getUser() {
        return user;
    }

    public void setUser(AbUser user) {
        this.user = user;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getA_ct() {
        return a_ct;
    }

    public void setA_ct(String a_ct) {
        this.a_ct = a_ct;
    }

    public String getA_date() {
        return a_date;
    }

    public void setA_date(String a_date) {
        this.a_date = a_date;
    }
}
