/*
 * Wraps a Umeng authorization in LogAct's shared progress dialog. The dialog is shown on start and
 * closed on completion, error and cancel. Error and cancel also show a toast. On completion the
 * returned user data is handed to the activity for submission.
 */
package com.misavia.saipustu.access;

import com.att.amzlibra.util.xToa;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

/**
 * 对话授权回调
 */
class LogAuthDialogListener implements UMAuthListener {
    final LogAct activity;

    LogAuthDialogListener(LogAct act) {
        this.activity = act;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The safe show and close helpers from SocializeUtils act on the activity's progressDialog
        // field, so that field must be set before authorization starts.
        SocializeUtils.safeShowDialog(activity.progressDialog);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        SocializeUtils.safeCloseDialog(activity.progressDialog);
        // The dialog is closed before the data is handed over, so it is not left showing while the
        // activity submits the user.
        activity.submitThirdPartyUser(platform, data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        xToa.show("授权过程出现错误");
        SocializeUtils.safeCloseDialog(activity.progressDialog);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        xToa.show("取消授权");
        SocializeUtils.safeCloseDialog(activity.progressDialog);
    }
}
