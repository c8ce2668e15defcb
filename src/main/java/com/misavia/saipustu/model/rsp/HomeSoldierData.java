package com.misavia.saipustu.model.rsp;

import java.util.List;

/**
 * Both lists hold AbDyn entries and stay null until set.
 */
public class HomeSoldierData {

    private List<AbDyn> sdDy;
    private List<AbDyn> spDy;

    public List<AbDyn> getSdDy() {
        return sdDy;
    }

    public void setSdDy(List<AbDyn> sdDy) {
        this.sdDy = sdDy;
    }

    public List<AbDyn> getSpDy() {
        return spDy;
    }

    public void setSpDy(List<AbDyn> spDy) {
        this.spDy = spDy;
    }
}
