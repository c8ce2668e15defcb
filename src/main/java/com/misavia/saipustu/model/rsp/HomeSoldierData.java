package com.misavia.saipustu.model.rsp;

import java.util.List;

/**
 * Both lists hold EssayAb entries and stay null until set.
 */
public class HomeSoldierData {

    private List<EssayAb> sdDy;
    private List<EssayAb> spDy;

    public List<EssayAb> getSdDy() {
        return sdDy;
    }

    public void setSdDy(List<EssayAb> sdDy) {
        this.sdDy = sdDy;
    }

    public List<EssayAb> getSpDy() {
        return spDy;
    }

    public void setSpDy(List<EssayAb> spDy) {
        this.spDy = spDy;
    }
}
