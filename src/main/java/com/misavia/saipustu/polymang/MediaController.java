/*
 * Builds the player control overlay from a layout and links it to an IjkVideoView that is supplied
 * later through setVideoView. Taps and media keys go through show, hide, handleClick and the
 * orientation listener, while work is queued on a ProgressHandler by message codes 1 and 2. The
 * showing flag keeps the view's visibility and the queued messages in step. The listener classes
 * in this package read package-private fields such as orientationListener, dragging, player and
 * toggledView directly, so those fields are shared state.
 */
package com.misavia.saipustu.polymang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkBaseMediaController;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.ctx.ShareModel;

import java.util.Locale;

/**
 * 播放控制条：标题、返回、分享、自动播放，播放/暂停、进度、清晰度、全屏。盖在视频上方，
 * 点视频显示，3 秒后自动隐藏。
 */
public class MediaController extends IjkBaseMediaController {

    /**
     * Milliseconds that show waits before sending message 1 when it is called from toggleShow or a
     * media key.
     */
    static final int DEFAULT_TIMEOUT = 3000;

    Context context;
    OnOrientationChangeListener orientationListener;
    /**
     * While dragging is true, setProgress and onBufferingEnd leave the seek bar alone so they do
     * not move it under the user's thumb.
     */
    boolean dragging;
    /**
     * Mirrors the visibility set by show and hide, and it is what toggleShow tests.
     */
    boolean showing;
    boolean instantSeeking;
    Handler handler;
    AudioManager audioManager;
    /**
     * Last length read in setProgress; it stays 0 until then, and the progress maths skip a zero
     * to avoid dividing by it.
     */
    long duration;
    /**
     * setVideoView sets player and videoView to the same object.
     */
    IjkVideoView player;
    TextView currentTime;
    ShareModel shareModel;
    View toggledView;
    IjkVideoView videoView;

    private TextView titleView;
    private TextView endTime;
    private TextView fullButton;
    private SeekBar seekBar;
    private View playButton;
    private OnAutoPlayChangeListener autoPlayListener;

    public MediaController(Context context) {
        super(context);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        handler = new ProgressHandler(this);
        initControllerView(LayoutInflater.from(context).inflate(R.layout.in_mediacontroller, this, true));
        // Starts hidden; show makes it visible and sets showing.
        setVisibility(GONE);
    }

    private void initControllerView(View v) {
        titleView = (TextView) v.findViewById(R.id.mc_title);
        currentTime = (TextView) v.findViewById(R.id.mc_current);
        endTime = (TextView) v.findViewById(R.id.mc_end);
        seekBar = (SeekBar) v.findViewById(R.id.mc_seek);
        // The bar works in thousandths of the duration, so progress = 1000 * position / duration;
        // for example, 30000 ms of 120000 ms gives 250.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playButton = v.findViewById(R.id.mc_play);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        fullButton = (TextView) v.findViewById(R.id.mc_full);
        fullButton.setOnClickListener(new FullScreenClickListener(this));
        v.findViewById(R.id.mc_back).setOnClickListener(new BackClickListener(this));
        v.findViewById(R.id.mc_share).setOnClickListener(new ShareClickListener(this));
        ((CheckBox) v.findViewById(R.id.mc_autoplay)).setOnCheckedChangeListener((b, checked) -> {
            // Without an autoPlayListener, the checkbox changes only its own state.
            if (autoPlayListener != null) autoPlayListener.onAutoPlayChange(checked);
        });
        // 清晰度面板
        toggledView = v.findViewById(R.id.mc_levels);
        v.findViewById(R.id.mc_level).setOnClickListener(new VisibilityToggleListener(this));
        // Buttons map to levels 1, 2 and 3 in this order; each listener captures its own
        // LevelItem, so the iterations do not share one.
        int[] levelIds = {R.id.mc_level_1, R.id.mc_level_2, R.id.mc_level_3};
        for (int i = 0; i < levelIds.length; i++) {
            LevelItem item = new LevelItem();
            item.mediaController = this;
            item.level = i + 1;
            v.findViewById(levelIds[i]).setOnClickListener(b -> confirmLevel(item));
        }
    }

    /**
     * Closes the level panel before asking, so it is closed whatever the answer.
     */
    private void confirmLevel(LevelItem item) {
        toggledView.setVisibility(INVISIBLE);
        new AlertDialog.Builder(context)
                .setMessage("切换清晰度？")
                .setPositiveButton("确定", new SwitchLevelConfirmListener(item))
                .setNegativeButton("取消", new DismissCancelListener(item))
                .show();
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    /**
     * Must be called first: while videoView is null, handleClick and setProgress return early and
     * the play button shows unselected.
     */
    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
        this.player = videoView;
    }

    /**
     * 控制条放进视频所在的容器，盖在视频上
     */
    public void setAnchorView(View view) {
        // Adds itself to the anchor's parent only once, and only when that parent is a ViewGroup;
        // otherwise the overlay stays detached.
        if (getParent() == null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setFullScreen(boolean fullScreen) {
        fullButton.setText(fullScreen ? "退出全屏" : "全屏");
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        this.orientationListener = listener;
    }

    public void setOnAutoPlayChangeListener(OnAutoPlayChangeListener listener) {
        this.autoPlayListener = listener;
    }

    public void toggleShow() {
        if (showing) {
            hide();
        } else {
            show(DEFAULT_TIMEOUT);
        }
    }

    /**
     * Updates time and bar from a given position; like setProgress, it skips the bar while
     * dragging or before a duration is known.
     */
    public void onBufferingEnd(int position) {
        currentTime.setText(formatTime(position));
        if (duration > 0 && !dragging) seekBar.setProgress((int) (1000L * position / duration));
    }

    @Override
    public void hide() {
        if (showing) {
            // Drops any queued message 2 while hidden; show sends a fresh one.
            handler.removeMessages(2);
            setVisibility(GONE);
            showing = false;
        }
        // The level panel is closed even when the bar was already hidden.
        toggledView.setVisibility(INVISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 播完停在结尾，控制条常显，可点播放重看
     */
    public void onPlayCompleted() {
        // Sets the bar to its maximum and the time to the full length, so the bar reads full
        // whatever position was last read.
        seekBar.setProgress(1000);
        currentTime.setText(formatTime(duration));
        show(0);
    }

    /**
     * @param timeout 毫秒后自动隐藏，0 为一直显示
     */
    public void show(int timeout) {
        // Repeat calls skip the visibility change but still refresh the controls and restart the
        // messages.
        if (!showing) {
            setVisibility(VISIBLE);
            showing = true;
        }
        refreshControls();
        // Removing before sending keeps at most one message 2 queued, so repeat calls do not
        // stack.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
        // Clearing message 1 first means each call restarts the countdown; with timeout 0 none is
        // queued and the bar stays.
        handler.removeMessages(1);
        if (timeout != 0) handler.sendMessageDelayed(handler.obtainMessage(1), timeout);
    }

    public static String formatTime(long ms) {
        // Whole seconds only: 3725000 ms gives 1:02:05, and 65000 ms gives 01:05 with no hour
        // part.
        long seconds = ms / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        // A fixed locale keeps the digits the same whatever the device locale is.
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 按播放位置更新进度条和时间，返回当前位置
     */
    public long setProgress() {
        // Returns 0 without a view or while dragging, so callers cannot tell that case from
        // position 0.
        if (videoView == null || dragging) return 0;
        long position = videoView.getCurrentPosition();
        // duration is re-read on every call, so it follows the view once the length becomes known.
        duration = videoView.getDuration();
        if (duration > 0) seekBar.setProgress((int) (1000L * position / duration));
        currentTime.setText(formatTime(position));
        endTime.setText(formatTime(duration));
        return position;
    }

    public void refreshControls() {
        // The selected state of the play button shows whether the view is playing.
        playButton.setSelected(videoView != null && videoView.isPlayState());
        // Landscape makes the full-screen button offer to exit.
        setFullScreen(!isPortrait());
    }

    /**
     * 播放 / 暂停
     */
    public void handleClick() {
        if (videoView == null) return;
        if (videoView.isPlayState()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // Refreshes after the call so the button matches the new state at once.
        refreshControls();
    }

    public boolean isPortrait() {
        // Only a requested SCREEN_ORIENTATION_LANDSCAPE counts as landscape; sensor or reverse
        // landscape, and any non-Activity context, count as portrait.
        return !(context instanceof Activity)
                || ((Activity) context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The children are set too, since disabling a ViewGroup alone does not stop its children
        // from taking input.
        seekBar.setEnabled(enabled);
        playButton.setEnabled(enabled);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // The play/pause key and the headset button both toggle playback on key down and show the
        // bar; both actions are consumed, so the up event is not passed on.
        if (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || code == KeyEvent.KEYCODE_HEADSETHOOK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                handleClick();
                show(DEFAULT_TIMEOUT);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnOrientationChangeListener {
        void requestLandscape();

        void requestPortrait();
    }

    public interface OnAutoPlayChangeListener {
        void onAutoPlayChange(boolean isAuto);
    }

    /**
     * Carries the controller and the level number to the dialog listeners built in confirmLevel.
     */
    static class LevelItem {
        MediaController mediaController;
        int level;
    }
}
