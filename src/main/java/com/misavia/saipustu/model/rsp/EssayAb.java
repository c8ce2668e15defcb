/*
 * Holds a short essay entry as eight string fields with plain accessors; several types in this
 * package, such as HomeData and CourseDetail, hold lists of it.
 */
package com.misavia.saipustu.model.rsp;

public class EssayAb {
    private String id;
    private String title;
    private String thumbnail;
    /**
     * Kept as text, so any arithmetic on it means parsing and writing the string back, for example
     * "41" plus one stored as "42".
     */
    private String scanCount;
    private String in_content;
    private String in_type;

    /**
     * A String rather than a boolean, so callers compare its text, and null and empty are distinct
     * values here.
     */
    private String shareAble;

    public String getShareAble() {
        return shareAble;
    }

    public void setShareAble(String shareAble) {
        this.shareAble = shareAble;
    }

    /**
     * Declared after the shareAble accessors; field order in Java does not affect access, so it
     * behaves like the fields above.
     */
    private String sub_title;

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

    public String getIn_content() {
        return in_content;
    }

    public void setIn_content(String in_content) {
        this.in_content = in_content;
    }

    public String getIn_type() {
        return in_type;
    }

    public void setIn_type(String in_type) {
        this.in_type = in_type;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

}
