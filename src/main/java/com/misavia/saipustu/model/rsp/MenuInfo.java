/*
 * Holds one canteen dish: id, name, and amount, carbohydrate and protein as numeric strings, plus
 * a selection flag kept only on the client.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Canteen dish. Quantities are numeric text; ret is the local selection flag.
 */
public class MenuInfo {
    private String menuId;
    private String menuName;
    /**
     * quality, carbohydrate and protein must be parsed before summing; as strings, "1.5" plus "2"
     * would join to "1.52".
     */
    private String quality;
    private String carbohydrate;
    private String protein;
    /**
     * ret is a primitive boolean, so every new dish starts unselected and the flag can never be
     * null.
     */
    private boolean ret;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
