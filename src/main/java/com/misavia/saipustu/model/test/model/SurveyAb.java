/*
 * Holds one course survey: the teacher and class names plus the list of questions.
 */
package com.misavia.saipustu.model.test.model;

import java.util.List;

/**
 * Course survey. It is sent back whole once filled in.
 */
public class SurveyAb {
    private String teacherName;
    private String className;
    /**
     * Answers are stored on the SurveyItem objects in this list, as SurveyItemTextWatcher does
     * with the free text, so sending this object back carries them.
     */
    private List<SurveyItem> surveyItems;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<SurveyItem> getSurveyItems() {
        return surveyItems;
    }

    public void setSurveyItems(List<SurveyItem> surveyItems) {
        this.surveyItems = surveyItems;
    }
}
