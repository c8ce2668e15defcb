/*
 * Holds one QA_Q record: eight string fields, one nested QA_A and one AbUser, each behind a plain
 * getter and setter with no checks.
 */
package com.misavia.saipustu.model.rsp;

public class QA_Q {
    private String q_tl;
    private String q_id;
    private String q_ct;
    private String q_date;
    /**
     * q_fc, q_sc, q_tc and q_ac are stored as strings, so any counting or comparison on them needs
     * parsing by the caller.
     */
    private String q_fc;
    private String q_sc;
    private String q_tc;
    private String q_ac;
    /**
     * A single QA_A held directly here, separate from the list a QA object keeps. Nothing keeps
     * the two in step.
     */
    private QA_A qa_a;
    private AbUser user;

    public AbUser getUser() {
        return user;
    }

    public void setUser(AbUser user) {
        this.user = user;
    }

    public String getQ_tl() {
        return q_tl;
    }

    public void setQ_tl(String q_tl) {
        this.q_tl = q_tl;
    }

    public String getQ_ct() {
        return q_ct;
    }

    public void setQ_ct(String q_ct) {
        this.q_ct = q_ct;
    }

    public String getQ_date() {
        return q_date;
    }

    public void setQ_date(String q_date) {
        this.q_date = q_date;
    }

    public String getQ_fc() {
        return q_fc;
    }

    public void setQ_fc(String q_fc) {
        this.q_fc = q_fc;
    }

    public String getQ_sc() {
        return q_sc;
    }

    public void setQ_sc(String q_sc) {
        this.q_sc = q_sc;
    }

    public String getQ_tc() {
        return q_tc;
    }

    public void setQ_tc(String q_tc) {
        this.q_tc = q_tc;
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQ_ac() {
        return q_ac;
    }

    public void setQ_ac(String q_ac) {
        this.q_ac = q_ac;
    }

    public QA_A getQa_a() {
        return qa_a;
    }

    public void setQa_a(QA_A qa_a) {
        this.qa_a = qa_a;
    }
}
