/*
 * Sets up and drives an SDK video player inside a container view. The constructor sizes the
 * container to 16:9 for portrait, wires gestures and error toasts, builds the MediaController,
 * loads the video id, and starts playback when autoPlay is on. The controller sends full-screen
 * requests back through PolyMangControlListener into setLandscape and setPortrait, which resize
 * the container. The hosting Activity forwards key events and its pause, resume and destroy calls
 * here. onPause records whether playback was running, so onResume restarts playback only in that
 * case. The context is cast to Activity throughout, so it must be one.
 */
package com.misavia.saipustu.polymang;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.util.ScreenTool;
import com.misavia.saipustu.model.ctx.ShareModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PolyMang {

    private IjkVideoView videoView = null;
    /**
     * Package-visible so PlaybackStateListener can reach it. The lambdas read it when an event
     * fires, so they see the instance assigned last, in setupPlayer.
     */
    MediaController mediaController = null;
    private VideoViewContainer container = null;
    private ProgressBar progressBar = null;
    private Context context = null;
    /**
     * Starts true and is updated by the controller's auto-play toggle. At prepare time it decides
     * whether to pause instead of play.
     */
    private boolean autoPlay = true;
    /**
     * Swipe target in milliseconds. The value 0 means no swipe is in progress, so the next swipe
     * event seeds it from the current position.
     */
    private int seekPosition = 0;
    /**
     * Portrait player size, computed once in setupLayout and reused by setPortrait.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;


    private String vid = "";

    //play para
    private enum PlayMode{
        landScape(3),
        portrait(4);

        private final int value;
        PlayMode(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        /**
         * Maps a stored code back to its mode; any code other than 3 or 4 returns null, so callers
         * must check for null.
         */
        public static PlayMode fromValue(int value) {
            switch (value) {
                case 3:
                    return landScape;
                case 4:
                    return portrait;
                default:
                    return null;
            }
        }
    }

    private enum PlayType{
        vid(1),
        url(2);

        private final int value;

        PlayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes 1 and 2 map to vid and url; any other code returns null.
         */
        public static PlayType fromValue(int value) {
            switch (value) {
                case 1:
                    return vid;
                case 2:
                    return url;
                default:
                    return null;
            }
        }
    }

    /**
     * Order matters: setupLayout must run before init, because setPortrait inside setupPlayer
     * reuses the screenWidth and screenHeight that setupLayout computes.
     */
    public PolyMang(VideoViewContainer videoViewContainer, IjkVideoView videoView, ProgressBar progressBar, Context context, String videoId) {
        container = videoViewContainer;
        this.videoView = videoView;
        this.progressBar = progressBar;
        this.context = context;
        vid = videoId;
        mediaController = new MediaController(context);
        setupLayout();
        init();
    }

    /**
     * Passes share data on for the share button, and does nothing while no controller exists.
     */
    public void setShareModel(ShareModel model){
        if(this.mediaController !=null)
            mediaController.setShareModel(model);
    }

    /**
     * The listeners are attached before setupPlayer, so they are already in place when setVid
     * starts loading.
     */
    private void init() {
        PlayMode.portrait.getValue();
        PlayType playType = PlayType.vid;

        setupListeners();
        setupPlayer();
    }

    private void setupPlayer() {
        Video.HlsSpeedType speedType = Video.HlsSpeedType.SPEED_1X;
        mediaController = new MediaController(context);
        mediaController.setVideoView(videoView);

        mediaController.setAnchorView(videoView);

        mediaController.setFullScreen(false);

        // The controller reports full-screen toggles through this listener, which calls back into
        // setLandscape and setPortrait.
        mediaController.setOnOrientationChangeListener(new PolyMangControlListener(this));
        mediaController.setOnAutoPlayChangeListener(isAuto->{
            this.autoPlay = isAuto;
        });

        videoView.setMediaController(mediaController);
        // Forces portrait and the 16:9 size before the video loads.
        setPortrait();
        videoView.setVid(vid, false, speedType);

        container.setVideoView(videoView);
        ScreenTool.setHideStatusBarListener((Activity) context, 2000L);

        // With autoPlay on, playback starts here; with it off, the prepared listener pauses the
        // video instead.
        if (autoPlay) {
            videoView.start();
        }
    }

    // 竖屏时按屏幕宽度以 16:9 计算播放器高度
    private void setupLayout() {
        // Example: a 1080 px wide screen gives 1080 / 1.7777778, just under 607.5, which ceil
        // rounds up to a height of 608 px.
        screenWidth = ScreenTool.getNormalWH((Activity) context)[0];
        screenHeight = (int) Math.ceil(screenWidth / 1.7777778F);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        container.setLayoutParams(layoutParams);
    }

    private void setupListeners() {
        // The SDK shows this progress bar while the video is buffering.
        videoView.setMediaBufferingIndicator(progressBar);

        videoView.setOpenTeaser(true);
        videoView.setOpenAd(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);

        //设置手势监听
        videoView.setNeedGestureDetector(true);

        videoView.setVideoLayout(1);

        videoView.setAutoContinue(true);

        //状态监听事件
        videoView.setOnPreparedListener(ijkMediaPlayer -> {
            //准备播放事件
            videoView.setVideoLayout(1);
            // Prepared fires once the stream is ready; if autoPlay has been turned off, the video
            // is paused right away.
            if (!autoPlay) {
                videoView.pause(true);
            }
        });

        videoView.setOnVideoPlayErrorLisener(videoPlayError -> {
            // Each listed SDK error type shows its own toast, and types not listed show nothing.
            // The listener returns true for every type.
            switch (videoPlayError.getType()) {
                case BITRATE_ERROR:
                    xToa.show("设置的码率错误");
                    break;
                case CAN_NOT_CHANGE_BITRATE:
                    xToa.show("未开始播放视频不能切换码率");
                    break;
                case CAN_NOT_CHANGE_HLS_SPEED:
                    xToa.show("未开始播放视频不能切换播放速度");
                    break;
                case CHANGE_EQUAL_BITRATE:
                    xToa.show("切换码率相同");
                    break;
                case CHANGE_EQUAL_HLS_SPEED:
                    xToa.show("切换播放速度相同");
                    break;
                case HLS_15X_URL_ERROR:
                    xToa.show("1.5倍当前码率视频正在编码中");
                    break;
                case HLS_15X_ERROR:
                    xToa.show("视频不支持1.5倍当前码率播放");
                    break;
                case HLS_15X_INDEX_EMPTY:
                    xToa.show("视频不支持1.5倍自动码率播放");
                    break;
                case HLS_SPEED_TYPE_NULL:
                    xToa.show("请设置播放速度");
                    break;
                case LOCAL_VIEWO_ERROR:
                    xToa.show("本地视频文件损坏");
                    break;
                case M3U8_15X_LINK_NUM_ERROR:
                    xToa.show("HLS 1.5倍播放地址服务器数据错误");
                    break;
                case M3U8_LINK_NUM_ERROR:
                    xToa.show("HLS 播放地址服务器数据错误");
                    break;
                case MP4_LINK_NUM_ERROR:
                    xToa.show("MP4 播放地址服务器数据错误");
                    break;
                case NETWORK_DENIED:
                    xToa.show("无法连接网络");
                    break;
            }
            return true;
        });
        //其他异常
        videoView.setOnErrorListener((mp, what, extra) -> {
            // Other player failures all get one generic toast, and returning true reports the
            // error as handled.
            xToa.show("播放异常，请稍后再试");
            return true;
        });

        videoView.setOnPlayPauseListener(new PlaybackStateListener(this));

        //设置点击屏幕监听
        videoView.setClick((x1, y1) -> {
            // A tap toggles whether the controls are shown.
            mediaController.toggleShow();
        });
        //亮度
        videoView.setLeftUp((x1, y1) -> {
            // Each upward gesture on the left side adds 5 brightness, capped at 100; for example,
            // 97 becomes 100.
            int curBrightness = videoView.getBrightness();
            curBrightness = curBrightness + 5;
            if (curBrightness > 100) {
                curBrightness = 100;
            }
            videoView.setBrightness(curBrightness);
        });

        videoView.setLeftDown((x1, y1) -> {
            // Lowers brightness by 5, floored at 0; for example, 3 becomes 0.
            int curBrightness = videoView.getBrightness();
            curBrightness = curBrightness - 5;
            if (curBrightness < 0) {
                curBrightness = 0;
            }
            videoView.setBrightness(curBrightness);
        });

        //声音
        videoView.setRightUp((x1, y1) -> {
            // Gestures on the right side change the volume in steps of 10 within 0 to 100; for
            // example, 95 goes up to 100 and 5 goes down to 0.
            int curVolume = videoView.getVolume();
            curVolume += 10;
            if (curVolume > 100) {
                curVolume = 100;
            }
            videoView.setVolume(curVolume);
        });

        videoView.setRightDown((x1, y1) -> {
            int curVolume = videoView.getVolume();
            curVolume -= 10;
            if (curVolume < 0) {
                curVolume = 0;
            }
            videoView.setVolume(curVolume);
        });
        //左右滑动
        videoView.setSwipeLeft((x1, isEnd) -> {
            // The first swipe event seeds the target from the playback position, and each later
            // event moves it back 10000 ms. The end event seeks to the target, clamped at 0, and
            // resets it to 0. Example: starting at 45000, two moves and then the end event seek to
            // 25000. If the target reaches exactly 0 partway through, the next event seeds it
            // again.
            if (seekPosition == 0) {
                seekPosition = videoView.getCurrentPosition();
            }
            //判断是否单击为滑动结束
            if (isEnd) {
                if (seekPosition < 0) {
                    seekPosition = 0;
                }
                videoView.seekTo(seekPosition);
                seekPosition = 0;
            } else {
                seekPosition = seekPosition - 10 * 1000;
            }
        });
        videoView.setSwipeRight((x1, isEnd) -> {
            // Mirrors the left swipe: each event adds 10000 ms, and the end event clamps the
            // target to the duration before seeking.
            if (seekPosition == 0) {
                seekPosition = videoView.getCurrentPosition();
            }
            //判断是否单击为滑动结束
            if (isEnd) {
                if (seekPosition > videoView.getDuration()) {
                    seekPosition = videoView.getDuration();
                }
                videoView.seekTo(seekPosition);
                seekPosition = 0;
            } else {
                seekPosition = seekPosition + 10 * 1000;
            }
        });

        //缓冲结束时把当前位置通知控制条
        videoView.setOnInfoListener((mp, what, extra) -> {
            // Only the end of buffering is reported to the controller, together with the current
            // position.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mediaController.onBufferingEnd(videoView.getCurrentPosition());
            }
            return false;
        });
    }

    /**
     * Requests landscape and sizes the container to the screen dimensions ScreenTool returns,
     * width first and then height.
     */
    public void setLandscape(){
        // 进入全屏模式代码
        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int[] ss = ScreenTool.getNormalWH((Activity) context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ss[0], ss[1]);
        container.setLayoutParams(layoutParams);
    }

    /**
     * Requests portrait and restores the 16:9 size computed in setupLayout.
     */
    public void setPortrait(){
        // 回到非全屏模式代码
        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,screenHeight);
        container.setLayoutParams(layoutParams);
    }

    public void playVid(String videoId){
        // An id that xStr.isEmpty flags is rejected with a toast; any other id is loaded into the
        // same view.
        if (xStr.isEmpty(videoId)) {
            xToa.show("视频信息错误");
            return;
        }
        videoView.setVid(videoId);
    }

    /**
     * Returns whatever the controller's dispatchKeyEvent reports, so the Activity can tell whether
     * the key was consumed.
     */
    public boolean onKeyEvent(KeyEvent event){
        return mediaController.dispatchKeyEvent(event);
    }

    /**
     * Set by onPause only when playback was running, so onResume does not start a video the user
     * had already paused.
     */
    private boolean resumeAfterPause = false;

    public void onResume(){
        if (videoView != null && videoView.isPausState() && resumeAfterPause) {
            videoView.start();
        }
    }

    public void resetStatusBar(){
        ScreenTool.reSetStatusBar((Activity) context);
    }

    public void onPause(){
        if (videoView != null && videoView.isPlayState()) {
            resumeAfterPause = true;
            videoView.pause();
        } else {
            resumeAfterPause = false;
        }
    }

    public void onDestroy(){
        if (videoView != null) {
            videoView.destroy();
        }
    }

    /**
     * Resets the video layout, hides the controls and resets the status bar through ScreenTool.
     */
    public void resetLayout(){
        videoView.setVideoLayout(1);
        mediaController.hide();
        ScreenTool.reSetStatusBar((Activity) context);
    }

    public void setTitle(String title){
        mediaController.setTitle(title);
    }
}
