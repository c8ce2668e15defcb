/*
 * Each message recomputes the time left from act.endTime and writes it to act.countingView. When
 * TestUtil reports "0", the handler cancels and clears act.timer before calling act.submitExam.
 * Because of that, the null check drops any later ticks and the exam is submitted once.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.os.Handler;
import android.os.Message;

import com.misavia.saipustu.model.test.model.TestUtil;

/**
 * Shows the time left on every tick; when it is up, stops the timer and submits the exam.
 */
class ExamTimerHandler extends Handler {
    final ActExam act;

    ExamTimerHandler(ActExam act) {
        this.act = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ticks still queued after the timer stopped are dropped.
        if (act.timer == null) {
            return;
        }
        String left = TestUtil.getTimeCount(act.endTime);
        if ("0".equals(left)) {
            act.timer.cancel();
            act.timer = null;
            act.countingView.setText("考试时间到，正在交卷");
            act.submitExam();
        } else {
            act.countingView.setText("剩余时间：" + left);
        }
    }
}
