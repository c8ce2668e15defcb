/*
 * Extends AbTran with a picture string and four Pair values: term, salary, job and cou. Each
 * accessor stores or returns the reference as is, so a Pair shared between fields or objects
 * changes everywhere it is shared.
 */
package com.misavia.saipustu.model.rsp;

public class ExtTran extends AbTran {

    private String pic;
    private Pair term;
    private Pair salary;
    private Pair job;
    private Pair cou;// course 精简信息

    public Pair getCou() {
        return cou;
    }

    public void setCou(Pair cou) {
        this.cou = cou;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Pair getTerm() {
        return term;
    }

    public void setTerm(Pair term) {
        this.term = term;
    }

    public Pair getSalary() {
        return salary;
    }

    public void setSalary(Pair salary) {
        this.salary = salary;
    }

    public Pair getJob() {
        return job;
    }

    public void setJob(Pair job) {
        this.job = job;
    }

}
