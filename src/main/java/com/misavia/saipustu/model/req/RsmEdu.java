/*
 * Extends UidIdPageQ, so the inherited id identifies the entry. The education list reads getId()
 * from a row when it asks to delete that entry.
 */
package com.misavia.saipustu.model.req;

/**
 * Education entry of the resume, as request and as list row.
 */
public class RsmEdu extends UidIdPageQ {
    /**
     * Dates are Strings with no format checked here, and date_out is not compared with date_in.
     */
    private String date_in;
    private String date_out;
    private String eduName;
    private String cou;

    public String getDate_in() {
        return date_in;
    }

    public void setDate_in(String date_in) {
        this.date_in = date_in;
    }

    public String getDate_out() {
        return date_out;
    }

    public void setDate_out(String date_out) {
        this.date_out = date_out;
    }

    public String getEduName() {
        return eduName;
    }

    public void setEduName(String eduName) {
        this.eduName = eduName;
    }

    public String getCou() {
        return cou;
    }

    public void setCou(String cou) {
        this.cou = cou;
    }
}
