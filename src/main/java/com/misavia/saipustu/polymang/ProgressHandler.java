/*
 * Handles timed messages for the controller. Message 1 hides the controls. Message 2 refreshes the
 * progress, then reschedules itself while the controls are showing and no drag is in progress.
 */
package com.misavia.saipustu.polymang;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler{
    final MediaController controller;

    ProgressHandler(MediaController c) {
        controller = c;
    }

    @Override
    public void handleMessage(Message msg) {
        long pos;
        switch (msg.what) {
            /**
             * 前台可见时间到，控制界面消失
             */
            case 1: {
                controller.hide();
                break;
            }
            /**
             * 更新控制界面的进度
             */
            case 2: {
                pos = controller.setProgress();
                if (!controller.dragging && controller.showing) {//我们只需要在前台才显示进度信息
                    msg = obtainMessage(2);
                    // The delay lines the next tick up with the next whole second of playback; for
                    // example, pos 2300 gives 1000 - 300 = 700 ms.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    controller.refreshControls();
                }
                break;
            }
        }
    }
}
