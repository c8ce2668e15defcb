/*
 * Carries four strings for one course entry: courseName, courseDuran, roomInfo and courseTime,
 * each behind a plain getter and setter. The duration and time are kept as text and are never
 * parsed or checked here, so any field may be null or in any format.
 */
package com.misavia.saipustu.model.ctx;

/**
 * 课程安排
 */
public class CourseSchu {

    private String courseName;

    private String courseDuran;

    private String roomInfo;

    private String courseTime;

    public String getCourseName() {

        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDuran() {
        return courseDuran;
    }

    public void setCourseDuran(String courseDuran) {
        this.courseDuran = courseDuran;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }
}
