/*
 * Extends AbReq rather than UidIdPageQ and declares its own token field, so the token must be set
 * here explicitly.
 */
package com.misavia.saipustu.model.req;

/**
 * Contract signing request; payNo is sent as a number.
 */
public class CAReqInfo extends AbReq {
    private String token;
    /**
     * A primitive int, so an unset pay number goes out as 0 rather than null.
     */
    private int payNo;
    /**
     * The time stamp is kept as text, and no format is enforced here.
     */
    private String time_stamp;
    private String content;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPayNo() {
        return payNo;
    }

    public void setPayNo(int payNo) {
        this.payNo = payNo;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
