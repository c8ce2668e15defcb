// Stand-in for the Umeng share/sign-in SDK, which Maven Central does not serve. There is no share
// board or platform app: open() shares the media to the first platform of the display list and
// reports start and result to the callback; the last media shared is kept for whoever wants to see it.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static UMWeb lastMedia;

    private UMWeb media;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    /**
     * The activity is ignored here; the SDK's ShareAction uses it to show its share board and to
     * reach the platform app.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA platform = displayList[0];
        if (callback != null) callback.onStart(platform);
        lastMedia = media;
        if (callback != null) callback.onResult(platform);
    }

    /** Stand-in hook: what the last open() shared. */
    public static UMWeb getLastMedia() {
        return lastMedia;
    }
}
