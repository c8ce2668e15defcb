/*
 * Holds a request's what code and body, both fixed by the constructor; the what code is the key
 * that NetCommCallBack copies into xNtRsp.
 */
package com.att.amzlibra.model;

/**
 * One request: its code (which comes back with the reply) and its JSON body. md5Str and appid are
 * left empty, so xNet sends neither; debugMsg is the reply used in xUtils debug mode.
 */
public class xNtReq {

    /**
     * Callers choose codes such as LON_01 or SPL_02 and switch on the same strings in their
     * subscribers.
     */
    private String what;
    private String reqStr;
    private String md5Str;
    private String appid;
    private String debugMsg;

    public xNtReq(String what, String reqStr) {
        this.what = what;
        this.reqStr = reqStr;
    }

    public String getWhat() {
        return what;
    }

    public String getReqStr() {
        return reqStr;
    }

    public String getMd5Str() {
        return md5Str;
    }

    public String getAppid() {
        return appid;
    }

    public String getDebugMsg() {
        return debugMsg;
    }
}
