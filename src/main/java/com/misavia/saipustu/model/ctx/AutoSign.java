/*
 * Mutable bean with the implicit no-argument constructor. Every field stays null until its setter
 * runs, and phone is kept as text so leading zeros and plus signs survive.
 */
package com.misavia.saipustu.model.ctx;

/**
 * Recent sign-up shown in the carousel.
 */
public class AutoSign {
    private String name;
    private String phone;
    private String province;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
