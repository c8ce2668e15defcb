/*
 * Request body built on UidIdPageQ, so it carries the inherited page, token and id fields along
 * with the activity id and the sign-up fields added here. All the new fields are Strings and start
 * null.
 */
package com.misavia.saipustu.model.req;

/**
 * Activity query and sign-up.
 */
public class ActQ extends UidIdPageQ {
    private String acid;
    private String name;
    private String phone;
    private String remark;

    public String getAcid() {
        return acid;
    }

    public void setAcid(String acid) {
        this.acid = acid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
