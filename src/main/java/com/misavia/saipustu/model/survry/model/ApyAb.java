/*
 * Holds the shared fields of an application row: id, title, content and an active flag kept as
 * text.
 */
package com.misavia.saipustu.model.survry.model;

/**
 * Common part of an application row; active "1" allows edit and cancel.
 */
public class ApyAb {
    private String id;
    private String title;
    private String content;
    /**
     * active is a string, so test it with "1".equals(active); any other value, null included,
     * leaves editing and cancelling off.
     */
    private String active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
