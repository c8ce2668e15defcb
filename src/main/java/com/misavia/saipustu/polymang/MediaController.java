package com.misavia.saipustu.polymang;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkBaseMediaController;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.misavia.saipustu.model.ctx.ShareModel;

public class MediaController extends IjkBaseMediaController {

    Context context;
    OnOrientationChangeListener orientationListener;
    boolean dragging;
    boolean showing;
    boolean instantSeeking;
    Handler handler;
    AudioManager audioManager;
    long duration;
    IjkVideoView player;
    TextView currentTime;
    ShareModel shareModel;
    View toggledView;
    IjkVideoView videoView;

    public MediaController(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
        this.player = videoView;
    }

    public void setAnchorView(View view) {
    }

    public void setFullScreen(boolean fullScreen) {
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        this.orientationListener = listener;
    }

    public void setOnAutoPlayChangeListener(OnAutoPlayChangeListener listener) {
    }

    public void toggleShow() {
    }

    public void onBufferingEnd(int position) {
    }

    @Override
    public void hide() {
    }

    public void setTitle(String title) {
    }

    public void onPlayCompleted() {
    }

    public void show(int timeout) {
    }

    public static String formatTime(long ms) {
        return "";
    }

    public long setProgress() {
        return 0;
    }

    public void refreshControls() {
    }

    public void handleClick() {
    }

    public boolean isPortrait() {
        return true;
    }

    public interface OnOrientationChangeListener {
        void requestLandscape();

        void requestPortrait();
    }

    public interface OnAutoPlayChangeListener {
        void onAutoPlayChange(boolean isAuto);
    }

    static class LevelItem {
        MediaController mediaController;
        int level;
    }
}
