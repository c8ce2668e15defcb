/*
 * Receives Umeng third-party authorization callbacks for a LogAct. When authorization completes,
 * it asks that activity to fetch the user information for the same platform. Start, error and
 * cancel events take no action.
 */
package com.misavia.saipustu.access;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权回调
 */
class LogAuthCallback implements UMAuthListener {
    final LogAct activity;

    LogAuthCallback(LogAct act) {
        this.activity = act;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Only the platform is passed on, not the returned data map, so the activity loads the
        // user information itself.
        activity.fetchPlatformInfo(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
