/*
 * Receives play, pause and completion events from the video view; only completion is acted on, by
 * passing it to the owning PolyMang's controller.
 */
package com.misavia.saipustu.polymang;

import com.easefun.polyvsdk.ijk.IjkVideoView;

class PlaybackStateListener implements IjkVideoView.OnPlayPauseListener{
    final PolyMang polyMang;

    PlaybackStateListener(PolyMang p) {
        polyMang = p;
    }

    @Override
    public void onPlay() {}

    @Override
    public void onPause() {}

    @Override
    public void onCompletion() {
        //播放结束事件
        polyMang.mediaController.onPlayCompleted();
    }
}
