/*
 * Listens to Umeng share results and shows a toast for success, failure or cancel, logging the
 * error message on failure; the start callback does nothing.
 */
package com.misavia.saipustu.tool.util;

import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xToa;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareCallback implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        xToa.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        xToa.show("分享失败");
        // Appending "" means a null message is logged as the text null.
        xL.e(throwable.getMessage() + "");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        xToa.show("分享取消");
    }
}
