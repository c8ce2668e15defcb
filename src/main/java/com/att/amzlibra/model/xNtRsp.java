/*
 * Subscribers switch on getWhat and parse getMsg, and must handle the null body that a failed
 * request posts.
 */
package com.att.amzlibra.model;

/**
 * A reply on the bus: the request's code and the server's body (null when the request failed).
 */
public class xNtRsp {

    private String what;
    private String msg;

    public xNtRsp(String what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public String getWhat() {
        return what;
    }

    public String getMsg() {
        return msg;
    }
}
