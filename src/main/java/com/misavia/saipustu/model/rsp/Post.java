/*
 * Holds one post record as seven string fields, each with a plain getter and setter and no parsing
 * or checks.
 */
package com.misavia.saipustu.model.rsp;

public class Post {

    /**
     * With no constructor declared, every field starts as null, including id.
     */
    private String id;
    private String couid;
    private String n_tl;
    private String n_ct;
    /**
     * isused and p_date are also text. A caller that wants a flag or a date must convert them
     * itself, and both are null until set.
     */
    private String isused;
    private String p_date;
    private String cou_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouid() {
        return couid;
    }

    public void setCouid(String couid) {
        this.couid = couid;
    }

    public String getN_tl() {
        return n_tl;
    }

    public void setN_tl(String n_tl) {
        this.n_tl = n_tl;
    }

    public String getN_ct() {
        return n_ct;
    }

    public void setN_ct(String n_ct) {
        this.n_ct = n_ct;
    }

    public String getIsused() {
        return isused;
    }

    public void setIsused(String isused) {
        this.isused = isused;
    }

    public String getP_date() {
        return p_date;
    }

    public void setP_date(String p_date) {
        this.p_date = p_date;
    }

    public String getCou_title() {
        return cou_title;
    }

    public void setCou_title(String cou_title) {
        this.cou_title = cou_title;
    }
}
