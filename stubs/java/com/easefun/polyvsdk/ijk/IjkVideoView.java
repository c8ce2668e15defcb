// Stand-in for the Polyv video SDK and the ijkplayer under it, which Maven Central does not serve.
// It decodes nothing: a video id "plays" on the clock. setVid loads it (PREPARE_DELAY_MS), then
// it is prepared, start runs the position on, pause holds it, and at the end it reports completion.
// A video's length is handed in per id by setVideoDuration (a test, say), else DEFAULT_DURATION_MS.
// With autoContinue on, the position a video was left at is kept per id and resumed (until it ends).
package com.easefun.polyvsdk.ijk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.easefun.polyvsdk.Video;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends View {

    private static final int DEFAULT_DURATION_MS = 60 * 1000;
    private static final int PREPARE_DELAY_MS = 500;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private static final Map<String, Integer> durations = new HashMap<>();
    private static final Map<String, Long> progress = new HashMap<>();

    public interface OnPlayPauseListener {
        void onPlay();

        void onPause();

        void onCompletion();
    }

    public interface OnVideoPlayErrorLisener {
        boolean onVideoPlayError(ErrorReason errorReason);
    }

    public static class ErrorReason {
        public enum ErrorType {
            BITRATE_ERROR, CAN_NOT_CHANGE_BITRATE, CAN_NOT_CHANGE_HLS_SPEED, CHANGE_EQUAL_BITRATE,
            CHANGE_EQUAL_HLS_SPEED, HLS_15X_URL_ERROR, HLS_15X_ERROR, HLS_15X_INDEX_EMPTY,
            HLS_SPEED_TYPE_NULL, LOCAL_VIEWO_ERROR, M3U8_15X_LINK_NUM_ERROR, M3U8_LINK_NUM_ERROR,
            MP4_LINK_NUM_ERROR, NETWORK_DENIED
        }

        private final ErrorType type;

        public ErrorReason(ErrorType type) {
            this.type = type;
        }

        public ErrorType getType() {
            return type;
        }
    }

    public interface Click { void callback(boolean start, boolean end); }
    public interface LeftUp { void callback(boolean start, boolean end); }
    public interface LeftDown { void callback(boolean start, boolean end); }
    public interface RightUp { void callback(boolean start, boolean end); }
    public interface RightDown { void callback(boolean start, boolean end); }
    public interface SwipeLeft { void callback(boolean start, boolean end); }
    public interface SwipeRight { void callback(boolean start, boolean end); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Listeners are handed this empty IMediaPlayer, whereas ijkplayer passes the player that
     * raised the event.
     */
    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {};
    private final AudioManager audioManager;

    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private String currentVid = "";
    private int duration;
    private long position;
    private long playStartUptime;
    private long seekWhenPrepared;
    private int level = 1;
    private boolean autoContinue;

    private IjkBaseMediaController mediaController;
    private View bufferingIndicator;
    private GestureDetector gestureDetector;
    private int eventType;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private OnPlayPauseListener onPlayPauseListener;
    private OnVideoPlayErrorLisener onVideoPlayErrorLisener;
    private Click click;
    private LeftUp leftUp;
    private LeftDown leftDown;
    private RightUp rightUp;
    private RightDown rightDown;
    private SwipeLeft swipeLeft;
    private SwipeRight swipeRight;

    private final Runnable prepared = () -> {
        currentState = STATE_PREPARED;
        setMediaBufferingIndicatorVisibility(View.GONE);
        if (mediaController != null) mediaController.setEnabled(true);
        if (onPreparedListener != null) onPreparedListener.onPrepared(mediaPlayer);
        Long saved = progress.get(currentVid);
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        } else if (autoContinue && saved != null) {
            seekTo(saved);
        }
        seekWhenPrepared = 0;
        if (targetState == STATE_PLAYING) start();
    };

    private final Runnable completion = () -> {
        position = duration;
        currentState = STATE_COMPLETED;
        targetState = STATE_COMPLETED;
        progress.remove(currentVid);
        if (mediaController != null) mediaController.hide();
        if (onPlayPauseListener != null) onPlayPauseListener.onCompletion();
    };

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Stand-in hook: the length of the video with this id. */
    public static void setVideoDuration(String vid, int durationMs) {
        durations.put(vid, durationMs);
    }

    /** Stand-in hook: the id of the video set last. */
    public String getCurrentVideoId() {
        return currentVid;
    }

    // ---------- the video ----------

    public void setVid(String vid) {
        setVid(vid, false, Video.HlsSpeedType.SPEED_1X);
    }

    /**
     * mustFromLocal and hlsSpeedType are ignored in this stub, so every id loads the same way; the
     * SDK uses them to choose local playback and the HLS speed.
     */
    public void setVid(String vid, boolean mustFromLocal, Video.HlsSpeedType hlsSpeedType) {
        release();
        if (TextUtils.isEmpty(vid)) return;
        currentVid = vid;
        Integer d = durations.get(vid);
        duration = d == null ? DEFAULT_DURATION_MS : d;
        currentState = STATE_PREPARING;
        setMediaBufferingIndicatorVisibility(View.VISIBLE);
        handler.postDelayed(prepared, PREPARE_DELAY_MS);
    }

    public void start() {
        if (isInPlaybackState() && currentState != STATE_PLAYING) {
            if (currentState == STATE_COMPLETED && position >= duration) position = 0;
            currentState = STATE_PLAYING;
            playStartUptime = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - position);
            if (onPlayPauseListener != null) onPlayPauseListener.onPlay();
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        pause(false);
    }

    public void pause(boolean fromUser) {
        if (currentState == STATE_PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            currentState = STATE_PAUSED;
            saveProgress();
            if (onPlayPauseListener != null) onPlayPauseListener.onPause();
        }
        targetState = STATE_PAUSED;
    }

    public void destroy() {
        release();
        targetState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
    }

    private void release() {
        saveProgress();
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completion);
        currentState = STATE_IDLE;
        position = 0;
        seekWhenPrepared = 0;
    }

    private void saveProgress() {
        if (autoContinue && isInPlaybackState() && currentState != STATE_COMPLETED) {
            progress.put(currentVid, (long) getCurrentPosition());
        }
    }

    private boolean isInPlaybackState() {
        return currentState >= STATE_PREPARED;
    }

    public boolean isPlayState() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPausState() {
        return currentState == STATE_PAUSED;
    }

    public int getDuration() {
        return isInPlaybackState() ? duration : 0;
    }

    public int getCurrentPosition() {
        if (currentState == STATE_PLAYING) {
            return (int) Math.min(duration, position + SystemClock.uptimeMillis() - playStartUptime);
        }
        return isInPlaybackState() ? (int) position : 0;
    }

    public void seekTo(long msec) {
        if (!isInPlaybackState()) {
            seekWhenPrepared = msec;
            return;
        }
        position = Math.max(0, Math.min(duration, msec));
        if (currentState == STATE_PLAYING) {
            playStartUptime = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - position);
        }
        handler.post(() -> {
            if (onInfoListener != null) onInfoListener.onInfo(mediaPlayer, IMediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        });
    }

    /** Another bitrate (1 to 3) of the same video: loads it again and goes on where it was. */
    public void switchLevel(int level) {
        if (!isInPlaybackState()) {
            reportError(ErrorReason.ErrorType.CAN_NOT_CHANGE_BITRATE);
        } else if (level == this.level) {
            reportError(ErrorReason.ErrorType.CHANGE_EQUAL_BITRATE);
        } else {
            this.level = level;
            long pos = getCurrentPosition();
            setVid(currentVid);
            seekWhenPrepared = pos;
        }
    }

    private void reportError(ErrorReason.ErrorType type) {
        if (onVideoPlayErrorLisener != null) onVideoPlayErrorLisener.onVideoPlayError(new ErrorReason(type));
    }

    // ---------- settings ----------

    public void setMediaController(IjkBaseMediaController controller) {
        this.mediaController = controller;
        if (controller != null) controller.setEnabled(isInPlaybackState());
    }

    public void setMediaBufferingIndicator(View view) {
        this.bufferingIndicator = view;
        setMediaBufferingIndicatorVisibility(currentState == STATE_PREPARING ? View.VISIBLE : View.GONE);
    }

    private void setMediaBufferingIndicatorVisibility(int visibility) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(visibility);
    }

    /** There are no teasers, adverts, questions, subtitles or video frames here, and no decoder to fail. */
    public void setOpenTeaser(boolean open) {
    }

    public void setOpenAd(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setVideoLayout(int layout) {
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
    }

    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        this.onPreparedListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        this.onInfoListener = l;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener l) {
        this.onPlayPauseListener = l;
    }

    public void setOnVideoPlayErrorLisener(OnVideoPlayErrorLisener l) {
        this.onVideoPlayErrorLisener = l;
    }

    // ---------- brightness and volume, 0 to 100 ----------

    public int getBrightness() {
        if (getContext() instanceof Activity) {
            float b = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            if (b >= 0) return (int) (b * 100);
        }
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
    }

    public void setBrightness(int brightness) {
        if (!(getContext() instanceof Activity)) return;
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 100f;
        window.setAttributes(lp);
    }

    public int getVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume * max / 100, 0);
    }

    // ---------- gestures: a tap, vertical drags on either half, horizontal swipes ----------

    public void setNeedGestureDetector(boolean need) {
        if (!need) {
            gestureDetector = null;
            return;
        }
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                eventType = 0;
                if (click != null) click.callback(true, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || Math.hypot(distanceX, distanceY) < getMeasuredWidth() * 0.005) return false;
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    boolean up = distanceY > 0;
                    if (e1.getX() > getMeasuredWidth() / 2f) {
                        eventType = up ? 2 : 1;
                    } else {
                        eventType = up ? 4 : 3;
                    }
                } else {
                    eventType = distanceX > 0 ? 5 : 6;
                }
                gesture(true, false);
                return true;
            }
        }) {
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                boolean handled = super.onTouchEvent(ev);
                int action = ev.getActionMasked();
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && eventType != 0) {
                    gesture(false, true);
                    eventType = 0;
                }
                return handled;
            }
        };
    }

    /** eventType: 1 right down, 2 right up, 3 left down, 4 left up, 5 swipe left, 6 swipe right. */
    private void gesture(boolean start, boolean end) {
        switch (eventType) {
            case 1: if (rightDown != null) rightDown.callback(start, end); break;
            case 2: if (rightUp != null) rightUp.callback(start, end); break;
            case 3: if (leftDown != null) leftDown.callback(start, end); break;
            case 4: if (leftUp != null) leftUp.callback(start, end); break;
            case 5: if (swipeLeft != null) swipeLeft.callback(start, end); break;
            case 6: if (swipeRight != null) swipeRight.callback(start, end); break;
        }
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public void setClick(Click l) { this.click = l; }

    public void setLeftUp(LeftUp l) { this.leftUp = l; }

    public void setLeftDown(LeftDown l) { this.leftDown = l; }

    public void setRightUp(RightUp l) { this.rightUp = l; }

    public void setRightDown(RightDown l) { this.rightDown = l; }

    public void setSwipeLeft(SwipeLeft l) { this.swipeLeft = l; }

    public void setSwipeRight(SwipeRight l) { this.swipeRight = l; }
}
