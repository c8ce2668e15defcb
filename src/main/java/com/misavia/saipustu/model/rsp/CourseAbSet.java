/*
 * Holds the fields a course list row shows, and subclasses add to them, so a change here reaches
 * those types too. Every value is kept as a string exactly as received, including the view count
 * and creation date, so sorting or arithmetic on them needs parsing first.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Course summary: a list row, and the base of the course detail.
 */
public class CourseAbSet {
    private String id;
    private String title;
    private String brief;
    private String content;
    private String thumbnail;
    /**
     * scanCount is text, so parse it before comparing: as strings "9" sorts after "10".
     */
    private String scanCount;
    private String createDate;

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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
