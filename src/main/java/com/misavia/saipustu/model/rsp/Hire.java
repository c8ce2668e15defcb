/*
 * Holds one hire entry: a nested HireFrom with four cop_ strings, a detail string, a list of
 * picture strings and five more strings. All have plain accessors and no validation.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class Hire {
    private HireFrom hire_from;
    private String detail;
    private List<String> pics;
    private String phonenum;
    private String sendTime;
    private String ret;
    /**
     * ret and retCount are both text, so a count must be parsed before use, and nothing keeps it
     * equal to any list size.
     */
    private String retCount;
    private String hire_id;

    public HireFrom getHire_from() {
        return hire_from;
    }

    public void setHire_from(HireFrom hire_from) {
        this.hire_from = hire_from;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * Keeps the caller's list itself, so adding to it afterward also changes this Hire's pictures.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getRetCount() {
        return retCount;
    }

    public void setRetCount(String retCount) {
        this.retCount = retCount;
    }

    public String getHire_id() {
        return hire_id;
    }

    public void setHire_id(String hire_id) {
        this.hire_id = hire_id;
    }

}
