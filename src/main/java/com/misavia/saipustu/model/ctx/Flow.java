/*
 * Holds a code, a name, an addt string and a selection flag. It can be built from three strings or
 * copied from a Pair, in which case Pair's addition becomes addt. Neither constructor sets
 * isSelect, so it starts out false.
 */
package com.misavia.saipustu.model.ctx;

import com.misavia.saipustu.model.rsp.Pair;

/**
 * 专用流程类
 */

public class Flow {
    private String code;
    private String name;
    private String addt;
    private boolean isSelect;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddt() {
        return addt;
    }

    public void setAddt(String addt) {
        this.addt = addt;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Flow(String code, String name, String addt) {
        this.code = code;
        this.name = name;
        this.addt = addt;
    }

    /**
     * pair must be non-null, because each of its three getters is called without a check.
     */
    public Flow(Pair pair){
        this.code = pair.getCode();
        this.name = pair.getName();
        this.addt = pair.getAddition();
    }
}
