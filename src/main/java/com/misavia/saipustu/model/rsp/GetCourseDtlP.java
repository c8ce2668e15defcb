/*
 * Extends CourseAbSet with the same five fields as CourseDetail: an intro video string and lists
 * of class infos, evaluations, questions and essays. All are kept by reference with plain
 * accessors.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class GetCourseDtlP extends CourseAbSet {
    private String intrvideo;
    /**
     * Entries with different ev_st values can sit in this one list, so consumers must check each
     * Evlt's ev_st before choosing which of its fields to use.
     */
    private List<Evlt> evlts;// 1 to ev_id, 2 for show
    private List<QA_Q> qs;
    private List<EssayAb> esies;
    private List<Cu_ClassInfo> classInfos;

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
