/*
 * Turns touch gestures on the video view into callbacks and records the gesture kind in
 * videoView.eventType. A tap sends an ad click in stages 3 and 5, or the mClick callback in stage
 * 4. A scroll is sorted by angle and by screen half into one of six swipe callbacks. lastX and
 * lastY carry an anchor point across the onScroll calls of one gesture.
 */
package com.easefun.polyvsdk.ijk;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.easefun.polyvsdk.Video;

class GestureListener implements GestureDetector.OnGestureListener {
	final IjkVideoView videoView;
	private float lastX = 0;
	private float lastY = 0;
	
	GestureListener(IjkVideoView videoView) {
		this.videoView = videoView;
		this.lastX = 0;
		this.lastY = 0;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Each gesture starts without an anchor, so its own start decides side and direction.
		lastX = 0;
		lastY = 0;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		switch (videoView.mPlayStage) {
		// 视频广告
		case 3:
			if (videoView.isVideoAd) {
				Video.ADMatter adMatter = null;
				// For live play the clicked ad is built from the channel's advert fields.
				// Otherwise it is the entry at currVideoADFirstIndex in the list under key "1",
				// the same entry PreparedListener passes to onShow.
				if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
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
				}
				if (videoView.onAdvertisementEventListener != null) {
					videoView.onAdvertisementEventListener.onClick(adMatter);
				}
			}
			break;
		// 片尾广告
		case 5:
			if (videoView.isVideoAd) {
				// Stage 5 reads the list under key "3" at currVideoADLastIndex, matching the ad
				// PreparedListener announced for this stage.
				Video.ADMatter adMatter = videoView.video.getAdMatterMap().get("3").get(videoView.currVideoADLastIndex);
				if (videoView.onAdvertisementEventListener != null) {
					videoView.onAdvertisementEventListener.onClick(adMatter);
				}
			}
			break;
		// 主片
		case 4: {
			if (videoView.mClick != null) {
				// Taps pass true as the second argument, while every swipe callback below passes
				// false.
				videoView.mClick.callback(true, true);
			}
			break;
		}
		}
		// eventType is cleared to 0 on every tap, whatever the stage, which replaces any swipe
		// code left by onScroll.
		videoView.eventType = 0;
		return false;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// The scroll is ignored when either event is missing.
		if (e1 == null || e2 == null) {
			return false;
		}
		// Zero means there is no anchor yet, so the scroll start is used. onDown clears the anchor
		// for each gesture, and a touch at x or y of 0 also counts as unset.
		if (lastX == 0 || lastY == 0) {
			lastX = e1.getX();
			lastY = e1.getY();
		}
		int windowWidth = videoView.getMeasuredWidth();
		// distanceX and distanceY are the deltas since the previous onScroll call, so this is the
		// length of one step, not of the whole gesture.
		double distance = Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2));
		/**
		 * 上下 or 左右滑动的有效距离<br>
		 * 目前为全宽的0.5%
		 */
		int minDistance = (int) ((float)windowWidth * 0.5 / 100);
		// On a 1080 px wide view, minDistance = (int)(1080 × 0.5 / 100) = 5, so steps under 5 px
		// are ignored. Widths under 200 px give 0, so every step passes.
		if (distance >= minDistance) {
			// Example: distanceX 3 and distanceY 4 give distance 5 and sin 0.8, which is above the
			// threshold, so the step counts as vertical.
			double sin = Math.abs((double)distanceY / distance);
			double angle = Math.sin(Math.PI / 4);//45°角为阈值
			// sin is compared with sin 45° ≈ 0.707, so moves steeper than 45° count as vertical.
			if (sin > angle) {
				// The side comes from the anchor x, not the current finger, compared with half the
				// width in integer division, e.g. 540 on a 1080 px view.
				if (lastX > windowWidth / 2) {// 触点在右侧:右边一半竖向滑动
						// A current y smaller than the anchor means the finger moved up.
						if (lastY > e2.getY()) {// 上滑
							if (videoView.mRightUp != null) {
								// eventType codes are 1 right-down, 2 right-up, 3 left-down, 4
								// left-up, 5 swipe-left and 6 swipe-right. Each is set only when
								// its callback exists.
								videoView.eventType = 2;
								videoView.mRightUp.callback(true, false);
							}
						} else {// 下滑
							if (videoView.mRightDown != null) {
								videoView.eventType = 1;
								videoView.mRightDown.callback(true, false);
							}
						}
				} else {// 触点在左侧:左边一半竖向滑动
						if (lastY > e2.getY()) {// 上滑
							if (videoView.mLeftUp != null) {
								videoView.eventType = 4;
								videoView.mLeftUp.callback(true, false);
							}
						} else {// 下滑
							if (videoView.mLeftDown != null) {
								videoView.eventType = 3;
								videoView.mLeftDown.callback(true, false);
							}
						}
				}
			} else {
				if (lastX > e2.getX()) {// 左滑
					if (videoView.mSwipeLeft != null) {
						videoView.eventType = 5;
						videoView.mSwipeLeft.callback(true, false);
					}
				} else {// 右滑
					if (videoView.mSwipeRight != null) {
						videoView.eventType = 6;
						videoView.mSwipeRight.callback(true, false);
					}
				}
			}
			// The anchor moves to the current point only after a step that met the threshold. Each
			// step is still tested on its own delta, while direction is judged from the anchor.
			lastX = e2.getX();
			lastY = e2.getY();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Flings are not handled, so only the per-step onScroll logic produces swipe callbacks.
		return false;
	}
	
}
