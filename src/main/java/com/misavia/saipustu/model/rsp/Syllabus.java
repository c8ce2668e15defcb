/*
 * Holds one timetable row: course name, room, a time text, and the start and end dates, all as
 * strings.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Timetable row; begin_date and end_date are parsed for display.
 */
public class Syllabus {
    private String name;
    private String classroom;
    private String time;
    /**
     * begin_date and end_date stay unparsed strings here, so the code that parses them must cope
     * with a null or differently shaped value.
     */
    private String begin_date;
    private String end_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassroom() {
        return classroom;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
