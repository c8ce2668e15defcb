/*
 * Holds two lists. courses is typed as CourseAbSet, so it also accepts CourseDetail and
 * GetCourseDtlP instances, which extend it.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class HomeData {
    private List<CourseAbSet> courses;
    private List<EssayAb> essaies;

    public List<CourseAbSet> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseAbSet> courses) {
        this.courses = courses;
    }

    public List<EssayAb> getEssaies() {
        return essaies;
    }

    public void setEssaies(List<EssayAb> essaies) {
        this.essaies = essaies;
    }
}
