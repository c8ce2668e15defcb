/*
 * Extends CourseAbSet with an intro video string and four lists: class infos, Evlt evaluations,
 * QA_Q questions and EssayAb essays. Each is stored and returned by reference, with no copying or
 * null checks. GetCourseDtlP declares the same five fields on the same base class.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class CourseDetail extends CourseAbSet {
    private String intrvideo;
    private List<Cu_ClassInfo> classInfos;
    private List<Evlt> evlts;
    private List<QA_Q> qs;
    private List<EssayAb> esies;

    public String getIntrvideo() {
        return intrvideo;
    }

    public void setIntrvideo(String intrvideo) {
        this.intrvideo = intrvideo;
    }

    public List<Cu_ClassInfo> getClassInfos() {
        return classInfos;
    }

    public void setClassInfos(List<Cu_ClassInfo> classInfos) {
        this.classInfos = classInfos;
    }

    public List<Evlt> getEvlts() {
        return evlts;
    }

    public void setEvlts(List<Evlt> evlts) {
        this.evlts = evlts;
    }

    public List<QA_Q> getQs() {
        return qs;
    }

    public void setQs(List<QA_Q> qs) {
        this.qs = qs;
    }

    public List<EssayAb> getEsies() {
        return esies;
    }

    public void setEsies(List<EssayAb> esies) {
        this.esies = esies;
    }
}
