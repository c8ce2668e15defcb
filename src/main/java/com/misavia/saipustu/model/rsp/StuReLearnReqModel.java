/*
 * Holds one re-learn request: its id, the chosen course as a code and name Pair, and the reason
 * text. All three fields start null until they are set.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Base of the re-learn request rows: what ReLearnUpdateAct edits and stuBackAppAdd saves.
 */
public class StuReLearnReqModel {
    private String id;
    //课程
    private Pair course;
    //申请原因
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Pair getCourse() {
        return course;
    }

    public void setCourse(Pair course) {
        this.course = course;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
