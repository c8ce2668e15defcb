/*
 * Runs the view's timed work on this handler, keyed by msg.what. Message 1 re-lays out and
 * redraws. Message 2 shows a non-cancellable alert with the "msg" string from the message data.
 * Message 3 is the one-second ad countdown tick. Message 4 is the one-second subtitle poll.
 * Message 3 reposts itself until the count reaches zero, and message 4 always reposts itself.
 */
package com.easefun.polyvsdk.ijk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easefun.polyvsdk.SDKUtil;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.srt.PolyvSRTUtil;

class MessageHandler extends Handler {
	final IjkVideoView videoView;
	
	MessageHandler(IjkVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			videoView.requestLayout();
			videoView.invalidate();
			break;
		case 2:
			try {
				// The context is cast to Activity. A context of another type throws here, and the
				// catch below logs it instead of showing the dialog.
				if (!((Activity)videoView.mContext).isFinishing()) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(videoView.mContext);
					dialog.setTitle("提示");
					dialog.setMessage(msg.getData().getString("msg"));
					dialog.setPositiveButton("确定", new OkClickListener(this));
					dialog.setCancelable(false);// 不能通过返回键或点击其他位置取消dialog
					dialog.show();
				}
			} catch (Exception e) {
				Log.e(IjkVideoView.TAG, SDKUtil.getExceptionFullMessage(e, -1));
			}
			break;
		case 3:
			// The count drops before it is reported. Starting from 3, the listener sees 2, 1 and 0
			// on successive ticks, and at 0 the stage advances without another tick.
			videoView.adCountDownNum--;
				
			if (videoView.onAdvertisementCountDownListener != null) {
				videoView.onAdvertisementCountDownListener.onCountDown(videoView.adCountDownNum);
			}
			if (videoView.adCountDownNum <= 0) {
				// 片头广告
				switch (videoView.mPlayStage) {
				// 视频广告
				case 3:
					// Only stage 3 branches on live play; stage 5 always calls playNext.
					if (videoView.playType == PolyvPlayType.LIVE_PLAY) {
						videoView.livePlayNext();
					} else {
						videoView.playNext();
					}
					break;
				// 片尾广告
				case 5:
					videoView.playNext();
					break;
				}
				
				// onEnd fires whenever the count reaches zero, after any stage switch above.
				if (videoView.onAdvertisementCountDownListener != null) {
					videoView.onAdvertisementCountDownListener.onEnd();
				}

			} else {
				videoView.handler.sendEmptyMessageDelayed(3, 1000);
			}
			break;
		case 4:
			// 字幕
			if (videoView.isOpenSRT && videoView.mPlayStage == 4) {
				// 是否有字幕，显示字幕
				if (videoView.currSRTVO != null && videoView.currSRTVO.getSRTItemList() != null) {
					if (videoView.onVideoSRTListener != null) {
						// The item is found by binary search on the current playback position, and
						// the listener gets whatever the search returns.
						PolyvSRTItemVO polySRTItem = PolyvSRTUtil.binarySearch(videoView.currSRTVO.getSRTItemList(), videoView.getCurrentPosition());
						videoView.onVideoSRTListener.onVideoSRT(polySRTItem);
					}
				} else {// 关闭字幕
					if (videoView.onVideoSRTListener != null) {
						videoView.onVideoSRTListener.onVideoSRT(null);
					}
				}
			}
			// The poll is reposted even when subtitles are off or the stage is not 4, so it keeps
			// ticking once started.
			videoView.handler.sendEmptyMessageDelayed(4, 1000);
			break;
		}
	}
}
