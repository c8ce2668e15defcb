/*
 * Holds one activity record as a serializable bean: every scalar field is a String, plus one list
 * of image strings, and each field is read and written only through its plain getter and setter
 * with no checks. Counts, fees and flags therefore arrive as text, so any caller that compares or
 * sums them must parse them first and decide what an empty or null value means.
 */
package com.misavia.saipustu.model.rsp;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and previously serialized instances then fail to
 * deserialize.
 */
public class Act implements Serializable {

    private String id;
    private String name;
    private String addr;
    private String time;
    private String activityNumber;// 活动人数

    private String fee;
    private String timeline;
    private String isSigned;// marked

    /**
     * Held as a String, so a reader must compare against the text codes, for example equals("1"),
     * rather than a number; null matches none of the three codes.
     */
    private String evaluated;// 2评价 0可报名 1已报名

    private String signupNumber;// 报名人数
    private String laucher;
    private String imglpath;
    private String partner;
    private String lecturer_group;
    private String entry_mode; // 预计参加人数
    private String organization_scale;

    private String content;
    private String scan_count;
    private String public_date;

    /**
     * Because this is text, the greater-than test needs a numeric parse first, for example "2"
     * becomes 2. Integer.parseInt throws on null or on non-digit text.
     */
    private String collection;// 大于1 表示已收藏 否则没有

    /**
     * Serializing an Act also serializes this list, which succeeds only if the List implementation
     * assigned here is itself serializable.
     */
    private List<String> imgset;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public String getEvaluated() {
        return evaluated;
    }

    public void setEvaluated(String evaluated) {
        this.evaluated = evaluated;
    }

    public String getLaucher() {
        return laucher;
    }

    public void setLaucher(String laucher) {
        this.laucher = laucher;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getLecturer_group() {
        return lecturer_group;
    }

    public void setLecturer_group(String lecturer_group) {
        this.lecturer_group = lecturer_group;
    }

    public String getEntry_mode() {
        return entry_mode;
    }

    public void setEntry_mode(String entry_mode) {
        this.entry_mode = entry_mode;
    }

    public String getOrganization_scale() {
        return organization_scale;
    }

    public void setOrganization_scale(String organization_scale) {
        this.organization_scale = organization_scale;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScan_count() {
        return scan_count;
    }

    public void setScan_count(String scan_count) {
        this.scan_count = scan_count;
    }

    public String getPublic_date() {
        return public_date;
    }

    public void setPublic_date(String public_date) {
        this.public_date = public_date;
    }

    public String getImglpath() {
        return imglpath;
    }

    public void setImglpath(String imglpath) {
        this.imglpath = imglpath;
    }

    public List<String> getImgset() {
        return imgset;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getImgset.
     */
    public void setImgset(List<String> imgset) {
        this.imgset = imgset;
    }

    public String getSignupNumber() {
        return signupNumber;
    }

    public void setSignupNumber(String signupNumber) {
        this.signupNumber = signupNumber;
    }

    public String getActivityNumber() {
        return activityNumber;
    }

    public void setActivityNumber(String activityNumber) {
        this.activityNumber = activityNumber;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

}
