/*
 * Adds six string fields to StuReLearnReqModel, each with a plain getter and setter.
 */
package com.misavia.saipustu.model.rsp;

public class StuReLearnReqModelPage extends StuReLearnReqModel {

    private String La;
    private String Lb;
    private String Lc;
    /**
     * page is kept as text, so a caller must parse it to get a number.
     */
    private String page;
    /**
     * canEdit and canDele are strings rather than booleans. This class does not decide which
     * values mean yes, and both are null until set.
     */
    private String canEdit;
    private String canDele;

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getCanDele() {
        return canDele;
    }

    public void setCanDele(String canDele) {
        this.canDele = canDele;
    }

    public String getLa() {
        return La;
    }

    /**
     * The accessors are getLa, setLa and so on, matching the capitalised field names, while the
     * parameters are lowercase.
     */
    public void setLa(String la) {
        this.La = la;
    }

    public String getLb() {
        return Lb;
    }

    public void setLb(String lb) {
        this.Lb = lb;
    }

    public String getLc() {
        return Lc;
    }

    public void setLc(String lc) {
        this.Lc = lc;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
