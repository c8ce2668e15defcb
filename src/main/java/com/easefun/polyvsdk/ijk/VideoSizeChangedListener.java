/*
 * Stores the new video size and sample aspect ratio when the player reports a change, and
 * reapplies videoView.mVideoLayout once both dimensions are nonzero.
 */
package com.easefun.polyvsdk.ijk;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeChangedListener implements IMediaPlayer.OnVideoSizeChangedListener{
	final IjkVideoView videoView;
	
	VideoSizeChangedListener(IjkVideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public void onVideoSizeChanged(
			IMediaPlayer mp,
			int width,
			int height,
			int sar_num,
			int sar_den) {
		Log.d(IjkVideoView.TAG, String.format("onVideoSizeChanged: (%dx%d)", width, height));
		
		// Width and height are read back from the player; the callback's own width and height are
		// only logged.
		videoView.mVideoWidth = mp.getVideoWidth();
		videoView.mVideoHeight = mp.getVideoHeight();
		videoView.mVideoSarNum = sar_num;
		videoView.mVideoSarDen = sar_den;
		if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
			videoView.setVideoLayout(videoView.mVideoLayout);
		}
	}
	
}
