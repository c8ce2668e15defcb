package com.misavia.saipustu.hom.b_action.a_test.view;

import android.os.Handler;

class ExamTimerHandler extends Handler {
    final ActExam act;

    ExamTimerHandler(ActExam act) {
        this.act = act;
    }
}
