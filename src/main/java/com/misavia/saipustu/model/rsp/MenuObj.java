/*
 * Carries one meal's figures and its list of MenuInfo entries, with each value read and written
 * through a plain getter and setter pair.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class MenuObj {
    private String mealKbn;
    private String target;
    /**
     * The intake and metabolism figures are stored as text, so any arithmetic on them needs
     * parsing first. Any of them may be null when unset.
     */
    private String intakeProtein;
    private String intakeCarbohydrate;
    private String basalMetabolism;
    /**
     * Holds the reference given to setMenuList, not a copy. It is null until set.
     */
    private List<MenuInfo> menuList;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMealKbn() {
        return mealKbn;

    }

    public void setMealKbn(String mealKbn) {
        this.mealKbn = mealKbn;
    }

    public String getIntakeProtein() {
        return intakeProtein;
    }

    public void setIntakeProtein(String intakeProtein) {
        this.intakeProtein = intakeProtein;
    }

    public String getIntakeCarbohydrate() {
        return intakeCarbohydrate;
    }

    public void setIntakeCarbohydrate(String intakeCarbohydrate) {
        this.intakeCarbohydrate = intakeCarbohydrate;
    }

    public String getBasalMetabolism() {
        return basalMetabolism;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public List<MenuInfo> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuInfo> menuList) {
        this.menuList = menuList;
    }
}
