/*
 * Immutable: the constructor fixes all three values, and they are only read back. resId holds an
 * Android resource id for the icon, not a path.
 */
package com.misavia.saipustu.model.ctx;

/**
 * Entry of the action menu: code, label and icon.
 */
public class ActionMod {
    private String code;
    private String name;
    private int resId;

    public ActionMod(String code, String name, int resId) {
        this.code = code;
        this.name = name;
        this.resId = resId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
