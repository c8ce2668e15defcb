/*
 * Holds one row of the referral list. Every field is a string passed through as received,
 * including the counts and the date, so nothing here parses, checks or formats them.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Referred person or agent.
 */
public class Intro {
    private String name;
    private String phone;
    /**
     * status and level are codes whose meaning lives with the code that shows them; this class
     * does not check them.
     */
    private String status;
    private String date_time;
    private String next_count;
    private String level;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    /**
     * next_count is text, so turn it into a number before any sum, since "2" + "3" joins to "23".
     */
    public String getNext_count() {
        return next_count;
    }

    public void setNext_count(String next_count) {
        this.next_count = next_count;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
