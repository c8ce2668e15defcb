/*
 * Timer task that only posts an empty message to act.delayHandler, moving each tick from the timer
 * thread to the handler.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import java.util.TimerTask;

/**
 * Runs on the timer's thread every second and hands the tick to the screen's handler, which
 * updates the countdown on the main thread.
 */
class ExamTimerTask extends TimerTask {
    final ActExam act;

    ExamTimerTask(ActExam act) {
        this.act = act;
    }

    @Override
    public void run() {
        act.delayHandler.sendEmptyMessage(0);
    }
}
