/*
 * Adds only the comment text to what UidIdPageQ already carries.
 */
package com.misavia.saipustu.model.req;

/**
 * Comment on a course.
 */
public class CmtEva extends UidIdPageQ {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
