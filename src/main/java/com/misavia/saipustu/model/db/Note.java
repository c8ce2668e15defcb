/*
 * xUtils table mapping for sp_note, with a getter and a setter per column, so rows can be built,
 * stored and read back field by field.
 */
package com.misavia.saipustu.model.db;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 备忘录 (local notes of a user)
 */
@Table(name = "sp_note")
public class Note {

    /**
     * Key column. setId allows a known key to be placed on an object before it is written.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "uid")
    private String uid;

    /**
     * Stored as java.util.Date. The accessor name getcDate follows the field name with its
     * lowercase c.
     */
    @Column(name = "cDate")
    private Date cDate;

    @Column(name = "title")
    private String title;

    @Column(name = "content")
    private String content;

    @Column(name = "postret")
    private String postret; // 1 已发布

    /**
     * courseId and courseTitle are both stored, so a note row holds the course title itself
     * without a second lookup.
     */
    @Column(name = "courseId")
    private String courseId;

    @Column(name = "courseTitle")
    private String courseTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getcDate() {
        return cDate;
    }

    public void setcDate(Date cDate) {
        this.cDate = cDate;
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

    public String getPostret() {
        return postret;
    }

    public void setPostret(String postret) {
        this.postret = postret;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
}
