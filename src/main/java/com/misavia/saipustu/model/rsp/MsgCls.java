/*
 * Holds one message category for the list: its type code, title, icon, unread count as text and
 * the latest Msg.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Message category with its unread count (ret) and latest message.
 */
public class MsgCls {
    private String type_code;
    private String title;
    private String icon;
    private String ret; // 未读数
    /**
     * nMsg is null until set, so a category with no latest message must be handled where it is
     * shown.
     */
    private Msg nMsg;

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public Msg getnMsg() {
        return nMsg;
    }

    public void setnMsg(Msg nMsg) {
        this.nMsg = nMsg;
    }
}
