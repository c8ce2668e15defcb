/*
 * Drives seeking from the controller's seek bar. While the user drags, it keeps the controls up,
 * stops the progress ticks and, in instant mode, mutes the audio and seeks as the bar moves. On
 * release it seeks if not in instant mode, unmutes, and restarts the ticks. The shared dragging
 * flag stops ProgressHandler from rescheduling during a drag.
 */
package com.misavia.saipustu.polymang;

import android.media.AudioManager;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final MediaController controller;

    SeekBarListener(MediaController c)
    {
        controller = c;
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {
        controller.dragging = true;
        //让这播放界面一直显示，不再自动隐藏，取消进度更新
        controller.show(60 * 60 * 1000);

        controller.handler.removeMessages(2);
        //静音，为了在拖动的时候不听见声音
        if (controller.instantSeeking) {
            controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromuser) {
        if (!fromuser) {//只有手动拖动（点击移动播放位置）才更改已经更新的播放位置
            return;
        }
        // The bar is treated as a 0 to 1000 scale here; for example, a duration of 120000 ms and
        // progress 250 give a target of 30000 ms.
        long newposition = (controller.duration * progress) / 1000;
        String time = MediaController.formatTime(newposition);
        if (controller.instantSeeking) {//不仅更改已更新的播放位置，也将播放中的视频更新的播放位置
            controller.player.seekTo(newposition);
        }
        if (controller.currentTime != null)//显示拖动中的播放位置
        {
            controller.currentTime.setText(time);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar s) {
        if (!controller.instantSeeking) {
            //拖动完成后跳转视频的播放位置
            controller.player.seekTo((controller.duration * s.getProgress()) / 1000);
        }
        controller.show(MediaController.DEFAULT_TIMEOUT);

        controller.handler.removeMessages(2);
        //恢复静音
        controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        controller.dragging = false;
        // Restarts the progress loop one second after release, because the ticks were removed when
        // the touch started.
        controller.handler.sendEmptyMessageDelayed(2, 1000);
    }
}
