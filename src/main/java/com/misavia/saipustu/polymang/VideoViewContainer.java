/*
 * Layout that holds the video view and passes its own touch events to that view's gesture
 * detector. The detector is fetched from the view on the first touch after setVideoView, then
 * kept.
 */
package com.misavia.saipustu.polymang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.easefun.polyvsdk.ijk.IjkVideoView;

public class VideoViewContainer extends RelativeLayout {
    private IjkVideoView videoView;
    private GestureDetector gestureDetector;

    public VideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (videoView != null) {
            if (gestureDetector == null) {
                gestureDetector = videoView.getGestureDetector();
            }
            if (gestureDetector != null) {
                // 将触摸事件传递给视频视图
                gestureDetector.onTouchEvent(event);
            }
        }
        // Returns true for every touch, so the later events of the same gesture keep arriving
        // here, even before a video view is set.
        return true;
    }
}
