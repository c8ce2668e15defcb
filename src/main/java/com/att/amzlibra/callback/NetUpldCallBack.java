/*
 * Wraps a NetCommCallBack callback in a ProgressCallback. The result, error, cancel and finish
 * calls pass straight through, while the waiting, started and loading calls do nothing, so no
 * progress reaches the bus.
 */
package com.att.amzlibra.callback;

import com.att.amzlibra.model.XNetSet;

import org.xutils.common.Callback;

/**
 * The upload (multipart) counterpart of NetCommCallBack: same replies, with upload progress calls.
 */
public class NetUpldCallBack {

    public Callback.ProgressCallback<String> netSetting(XNetSet set) {
        // Creating the inner callback here posts LOAD_BEGIN at once, when netSetting is called.
        final Callback.CommonCallback<String> common = new NetCommCallBack().netSetting(set);
        return new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            // Upload progress is dropped; total and current are not forwarded anywhere.
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                common.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                common.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                common.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                common.onFinished();
            }
        };
    }
}
