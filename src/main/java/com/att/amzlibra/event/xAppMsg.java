/*
 * Carries a signal between screens through xEbs: subscribers switch on msgWhat, as LogAct does for
 * LOGINTASK, and read msgStr only when the sender set it.
 */
package com.att.amzlibra.event;

/**
 * An app-internal message on the bus: what it is about and an optional text (often JSON).
 */
public class xAppMsg {

    private String msgWhat;
    private String msgStr;

    public xAppMsg() {
    }

    /**
     * Leaves msgStr null, as for LOGINTASK and ACTION_UPDATE_01.
     */
    public xAppMsg(String msgWhat) {
        this.msgWhat = msgWhat;
    }

    public xAppMsg(String msgWhat, String msgStr) {
        this.msgWhat = msgWhat;
        this.msgStr = msgStr;
    }

    public String getMsgWhat() {
        return msgWhat;
    }

    public void setMsgWhat(String msgWhat) {
        this.msgWhat = msgWhat;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }
}
