/*
 * Mutable bean filled through setters. Each String field stays null until it is set, and shareAble
 * defaults to false. Accessors keep the underscored field names, so getSub_title maps to the
 * property sub_title under bean naming rules.
 */
package com.misavia.saipustu.model.ctx;

/**
 * List tile built from an essay or a news item.
 */
public class MulModel {
    private String id;
    private String title;
    private String sub_title;
    private String thumbnail;
    private String scanCount;
    private String in_type;
    /**
     * in_type and in_content are stored as given, and nothing here ties one to the other or checks
     * either value.
     */
    private String in_content;
    /**
     * Defaults to false, so a tile is not shareable unless setShareAble(true) is called.
     */
    private boolean shareAble;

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

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public String getIn_type() {
        return in_type;
    }

    public void setIn_type(String in_type) {
        this.in_type = in_type;
    }

    public String getIn_content() {
        return in_content;
    }

    public void setIn_content(String in_content) {
        this.in_content = in_content;
    }

    public boolean isShareAble() {
        return shareAble;
    }

    public void setShareAble(boolean shareAble) {
        this.shareAble = shareAble;
    }
}
