/*
 * Simple code and name holder with an optional third string, used wherever a list needs a value
 * and a label.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Code/name pair with an optional addition; the common item of lists and dictionaries.
 */
public class Pair {
    private String code;
    private String name;
    private String addition;

    /**
     * Leaves all three fields null; setters fill them afterwards.
     */
    public Pair() {
    }

    /**
     * The two-argument form leaves addition null.
     */
    public Pair(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public Pair(String code, String name, String addition) {
        this.code = code;
        this.name = name;
        this.addition = addition;
    }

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

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }
}
