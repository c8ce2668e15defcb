package com.misavia.saipustu.hom.b_action.a_test.view;

import android.support.v7.widget.RecyclerView;

class ExamScrollListener extends RecyclerView.OnScrollListener {
    final ActExam act;

    ExamScrollListener(ActExam act) {
        this.act = act;
    }
}
