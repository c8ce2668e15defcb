/*
 * Holds the canteen settings as text on top of the inherited request fields. Nothing here checks
 * the codes or converts the numbers, so callers must supply height in cm, weight in kg, and goal
 * and sex as the two-digit codes.
 */
package com.misavia.saipustu.model.req;

/**
 * Canteen request: the token alone fetches the menu; the settings add goal (01 fat loss, 02 muscle
 * gain), sex (01/02), height (cm), weight (kg) and age.
 */
public class StReq extends UidIdPageQ {
    private String target;
    private String sex;
    private String height;
    private String weight;
    private String age;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
