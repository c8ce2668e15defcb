/*
 * Pairs one QA_Q with a list of QA_A entries. Both start null and are set independently, and
 * nothing checks any link between them.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class QA {
    private QA_Q qa_q;
    private List<QA_A> qa_as;

    public QA_Q getQa_q() {
        return qa_q;
    }

    public void setQa_q(QA_Q qa_q) {
        this.qa_q = qa_q;
    }

    public List<QA_A> getQa_as() {
        return qa_as;
    }

    public void setQa_as(List<QA_A> qa_as) {
        this.qa_as = qa_as;
    }
}
