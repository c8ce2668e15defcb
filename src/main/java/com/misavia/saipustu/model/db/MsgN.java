/*
 * xUtils table mapping: each annotated field becomes a column of sp_msgn, and isId marks id as the
 * key column.
 */
package com.misavia.saipustu.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Latest message id seen per type, kept per user.
 */
@Table(name = "sp_msgn")
public class MsgN {

    /**
     * id has no setter. Callers set type, uid and msgId, and only msgId is read back.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "type")
    private String type;

    @Column(name = "uid")
    private String uid;

    @Column(name = "msgid")
    private String msgId;

    public void setType(String type) {
        this.type = type;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsgId() {
        return msgId;
    }
}
