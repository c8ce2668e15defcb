/*
 * Carries three version strings side by side. Nothing here compares or orders them, so any test
 * for a newer version, and what a null or empty value means, falls to the reader.
 */
package com.misavia.saipustu.model.rsp;

public class DataVersion {
    private String v_mas;// master version
    private String v_hrf;// hirefarm version
    private String v_spl;// supplier version

    public String getV_mas() {
        return v_mas;
    }

    public void setV_mas(String v_mas) {
        this.v_mas = v_mas;
    }

    public String getV_hrf() {
        return v_hrf;
    }

    public void setV_hrf(String v_hrf) {
        this.v_hrf = v_hrf;
    }

    public String getV_spl() {
        return v_spl;
    }

    public void setV_spl(String v_spl) {
        this.v_spl = v_spl;
    }

}
