/*
 * Reacts to the player reaching the end of its media, branching on videoView.mPlayStage. In stage
 * 4, live play reopens the stream. Other play types notify listeners, drop saved progress when
 * auto-continue is on, and hide the controller. Stages 3 and 5 stop the ad countdown and advance
 * with livePlayNext or playNext.
 */
package com.easefun.polyvsdk.ijk;

import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKClient;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener{
	final IjkVideoView videoView;
	
	CompletionListener(IjkVideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public void onCompletion(IMediaPlayer mp) {
		Log.d(IjkVideoView.TAG, "onCompletion");
		// Both states are set to 5 before any branch, so every listener called below already sees
		// the new state.
		videoView.mCurrentState = 5;
		videoView.mTargetState = 5;
		if (videoView.mPlayStage == 4) {
			if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
				Log.e(IjkVideoView.TAG, videoView.liveUid + "/" + videoView.liveCid);
				// Returning here skips the playNext call at the end, so live play reopens the same
				// stream instead of moving on.
				videoView.openVideo();
				return;
			} else {
				if (videoView.onPlayPauseListener != null) {
					videoView.onPlayPauseListener.onCompletion();
				}
				
				// 播放完成后，若设置了自动续播，移除视频播放记录
				if (!TextUtils.isEmpty(videoView.currentVid) && videoView.isAutoContinue) {
					PolyvSDKClient.getInstance().getVideoProgressService().deleteVideoProgress(videoView.currentVid);
				}
				
				if (videoView.mMediaController != null) {
					videoView.mMediaController.hide();
				}
				
				if (videoView.mOnCompletionListener != null) {
					videoView.mOnCompletionListener.onCompletion(videoView.mMediaPlayer);
				}
			}
		}  else if (videoView.mPlayStage == 3 || videoView.mPlayStage == 5) {
			// 移除倒计时信息
			videoView.handler.removeMessages(3);
			if (videoView.onAdvertisementCountDownListener != null) {
				videoView.onAdvertisementCountDownListener.onEnd();
			}
			if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
				videoView.livePlayNext();
			} else {
				videoView.playNext();
			}
			return;
		}
		
		// Reached for non-live stage 4 playback and for any stage other than 3, 4 and 5.
		videoView.playNext();
	}
	
}
