package com.misavia.saipustu.hom.b_action.a_test.view;

import java.util.TimerTask;

class ExamTimerTask extends TimerTask {
    final ActExam act;

    ExamTimerTask(ActExam act) {
        this.act = act;
    }

    @Override
    public void run() {
    }
}
