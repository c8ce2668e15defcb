/*
 * Holds one live lesson as listed: title, speaker, cover, the room to enter, a date with begin and
 * end times, two counts and two flags. Every value is a string, so a check for live or booked must
 * compare with the text "1" rather than a number or boolean.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Live lesson. Counts and dates are text; living and ret are "1"/"0" flags.
 */
public class Live {
    private String title;
    private String author;
    private String thumbnail;
    private String roomHref;
    private String living; // 1 正在直播
    /**
     * l_date holds only the date, and the times of day sit apart in l_bgtm and l_edtm, so a full
     * start or end moment needs the date joined with one of them.
     */
    private String l_date; // yyyy-MM...
    private String l_bgtm;
    private String l_edtm;
    /**
     * count_pre and count_total arrive as text, so parse both before comparing: as strings "100"
     * sorts before "99".
     */
    private String count_pre;
    private String count_total;
    private String ret; // 1 已预订

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRoomHref() {
        return roomHref;
    }

    public void setRoomHref(String roomHref) {
        this.roomHref = roomHref;
    }

    public String getLiving() {
        return living;
    }

    public void setLiving(String living) {
        this.living = living;
    }

    public String getL_date() {
        return l_date;
    }

    public void setL_date(String l_date) {
        this.l_date = l_date;
    }

    public String getL_bgtm() {
        return l_bgtm;
    }

    public void setL_bgtm(String l_bgtm) {
        this.l_bgtm = l_bgtm;
    }

    public String getL_edtm() {
        return l_edtm;
    }

    public void setL_edtm(String l_edtm) {
        this.l_edtm = l_edtm;
    }

    public String getCount_pre() {
        return count_pre;
    }

    public void setCount_pre(String count_pre) {
        this.count_pre = count_pre;
    }

    public String getCount_total() {
        return count_total;
    }

    public void setCount_total(String count_total) {
        this.count_total = count_total;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
