/*
 * Clears HomeAct's exitPending flag when run, closing the window for a second back press.
 */
package com.misavia.saipustu.hom;

import java.util.TimerTask;

/**
 * 重置退出标记任务
 */
class ResetExitFlagTask extends TimerTask {

    private final HomeAct homeAct;

    ResetExitFlagTask(HomeAct act) {
        this.homeAct = act;
    }

    @Override
    public void run() {
        homeAct.exitPending = false;
    }
}
