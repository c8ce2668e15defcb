/*
 * Handles the player finishing preparation for the stage in videoView.mPlayStage. In stage 4 it
 * reports load time once for network play, then starts live or on-demand polling, or records local
 * watch time. In stages 3 and 5 it loads the ad duration into adCountDownNum, announces the ad and
 * starts MessageHandler's one-second tick (message 3). It then stores the video size, applies the
 * layout and restores the start position for stage 4. It also resets live error tracking after a
 * live connect and starts the subtitle poll (message 4).
 */
package com.easefun.polyvsdk.ijk;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.vo.PolyvChannelVO;
import com.easefun.polyvsdk.vo.PolyvVideoProgressVO;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements OnPreparedListener{
	final IjkVideoView videoView;
	
	PreparedListener(IjkVideoView videoView) {
		this.videoView = videoView;
	}
	
	@Override
	public void onPrepared(IMediaPlayer mp) {
		Log.d(IjkVideoView.TAG, "onPrepared");
		videoView.mCurrentState = 2;
		
		if (videoView.mPlayStage == 4) {
			if (PolyvPlayType.isNetPlay(videoView.playType)) {
				// While isSendLoading stays true, later stage-4 prepares skip the load report.
				if (!videoView.isSendLoading) {
					videoView.isSendLoading = true;
					// loaderTime is the milliseconds since startLoaderTime. For live play,
					// liveLoaderChannelJSONTime is added before reporting.
					int loaderTime = (int) (System.currentTimeMillis() - videoView.startLoaderTime);
					if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
						loaderTime += videoView.liveLoaderChannelJSONTime;
						PolyvQOSAnalytics.liveLoading(videoView.pid, videoView.liveUid, videoView.liveCid, loaderTime, "", PolyvQOSAnalytics.getQOSAnalyticsParam());
					} else {
						PolyvQOSAnalytics.loading(videoView.pid, videoView.currentVid, loaderTime, "", "", PolyvQOSAnalytics.getQOSAnalyticsParam());
					}
				}
				if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
					// A live channel with an image advert, preload on and not yet started is
					// paused right after preparing. Live polling starts in either case.
					if (videoView.channelVO != null &&
							PolyvChannelVO.AdvertType.IMAGE == videoView.channelVO.getAdvertType() &&
							videoView.isOpenPreload &&
							!videoView.channelVO.isStart()) {
						videoView.pause();
					}
					videoView.beginLivePlayPolling();
				} else {
					videoView.beginDemandPlayPolling();
				}
			} else if (videoView.playType == PolyvPlayType.LOCAL_PLAY) {
				videoView.setLocalWatchTime();
			}
		}
		
		if (videoView.isBlackBackground) {
			videoView.setBackgroundColor(Color.BLACK);
		}
		// 媒体缓冲指示器不可见
		videoView.setMediaBufferingIndicatorVisibility(View.GONE);
		// 直播没有推流指示器不可见
		videoView.setLiveNoStreamIndicatorVisibility(View.GONE);
		
		if (videoView.mPlayStage == 4) {
			if (videoView.mOnPreparedListener != null) {
				videoView.mOnPreparedListener.onPrepared(videoView.mMediaPlayer);
			}
			if (videoView.mMediaController != null) {
				videoView.mMediaController.setEnabled(true);
			}
		} else if (videoView.mPlayStage == 3) {
			// 广告倒计时
			Video.ADMatter adMatter = null;
			if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
				// Live ads take their countdown from the channel's advert duration; on-demand ads
				// take it from the ad entry's time size.
				videoView.adCountDownNum = videoView.channelVO.getAdvertDuration();
				// Live ad load time is measured from liveAdStartLoaderTime, plus
				// liveLoaderChannelJSONTime.
				int loaderTime = (int) (System.currentTimeMillis() - videoView.liveAdStartLoaderTime) + videoView.liveLoaderChannelJSONTime;
				PolyvQOSAnalytics.liveAdPlay(videoView.pid, videoView.liveUid, videoView.liveCid, videoView.channelVO.getAdvertFlvUrl(), loaderTime, videoView.adCountDownNum, "", PolyvQOSAnalytics.getQOSAnalyticsParam());
				adMatter = new Video.ADMatter(videoView.channelVO.getAdvertHref(),
						videoView.channelVO.getAdvertHeight(),
						"",
						0,
						videoView.channelVO.getAdvertWidth(),
						0,
						"1",
						videoView.channelVO.getAdvertImage(),
						videoView.channelVO.getAdvertDuration());
				adMatter.setHeadAdvertClickUrl(videoView.channelVO.getHeadAdvertClicUrl());
				adMatter.setHeadAdvertShowUrl(videoView.channelVO.getHeadAdvertShowUrl());
			} else {
				adMatter = videoView.video.getAdMatterMap().get("1").get(videoView.currVideoADFirstIndex);
				videoView.adCountDownNum = adMatter.getTimeSize();
			}
			
			if (videoView.onAdvertisementCountDownListener != null) {
				videoView.onAdvertisementCountDownListener.onCountDown(videoView.adCountDownNum);
			}
			
			if (videoView.onAdvertisementEventListener != null) {
				videoView.onAdvertisementEventListener.onShow(adMatter);
			}
			
			// Any pending tick is removed before posting, so a repeated prepare does not start a
			// second countdown chain.
			videoView.handler.removeMessages(3);
			videoView.handler.sendEmptyMessageDelayed(3, 1000);
		} else if (videoView.mPlayStage == 5) {
			// 广告倒计时
			Video.ADMatter adMatter = videoView.video.getAdMatterMap().get("3").get(videoView.currVideoADLastIndex);
			videoView.adCountDownNum = adMatter.getTimeSize();
			
			if (videoView.onAdvertisementCountDownListener != null) {
				videoView.onAdvertisementCountDownListener.onCountDown(videoView.adCountDownNum);
			}
			
			if (videoView.onAdvertisementEventListener != null) {
				videoView.onAdvertisementEventListener.onShow(adMatter);
			}
			
			videoView.handler.removeMessages(3);
			videoView.handler.sendEmptyMessageDelayed(3, 1000);
		}
		
		// The size is stored for every stage, so ad stages also get a layout below.
		videoView.mVideoWidth = mp.getVideoWidth();
		videoView.mVideoHeight = mp.getVideoHeight();
		
		if (videoView.mPlayStage == 4) {
			// 根据播放时间决定是否接着上次播放 or 继续播放
			if (videoView.mSeekWhenPrepared != 0) {
				// Nonzero values below 100 count as a percentage: a duration of 200000 with 25
				// seeks to 50000. Values of 100 and above are used as an absolute position.
				if (videoView.mSeekWhenPrepared < 100) {// 拖动百分比
					long seekTime = videoView.getDuration() * videoView.mSeekWhenPrepared / 100;
					videoView.seekTo(seekTime);
				} else {// 接着上次播放
					videoView.seekTo(videoView.mSeekWhenPrepared);
				}
			} else if (!TextUtils.isEmpty(videoView.currentVid) && videoView.isAutoContinue) {
				// 若设置了自动续播，获取视频播放记录
				PolyvVideoProgressVO polyvVideoProgress = PolyvSDKClient.getInstance().getVideoProgressService()
						.getVideoProgress(videoView.currentVid);
				if (polyvVideoProgress != null) {
					videoView.seekTo(polyvVideoProgress.getProgress());
				}
			}
		} 
		
		// Layout is applied only when both dimensions are known; with a zero size it waits for
		// VideoSizeChangedListener.
		if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
			videoView.setVideoLayout(videoView.mVideoLayout);
		}

		if (videoView.mPlayStage == 4) {
			// 直播连接成功时
			if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
				// A successful live connect clears the error count and cancels any pending error
				// timer task.
				videoView.liveErrorCount = 0;
				if (videoView.errorTimerTask != null) {
					videoView.errorTimerTask.cancel();
				}
				videoView.isLiveSuccessPlay = true;
			}
			
			videoView.executeQuestionOut();
		}
		
		// The subtitle poll is posted on every prepare, whatever the stage.
		videoView.handler.sendEmptyMessageDelayed(4, 1000);
	}
	
}
