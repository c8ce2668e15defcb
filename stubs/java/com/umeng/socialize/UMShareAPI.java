// Stand-in for the Umeng share/sign-in SDK, which Maven Central does not serve. There is no
// platform app to sign in with: the account a platform answers with is handed in by setAccount
// (a test, say). With an account, authorising and fetching the profile complete with a copy of
// its data; without one, the user is taken to have cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Stand-in hook: the account data the platform answers with (null: the user cancels). */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) accounts.remove(platform);
        else accounts.put(platform, data);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        Map<String, String> data = accounts.get(platform);
        if (data == null) listener.onCancel(platform, action);
        else listener.onComplete(platform, action, new HashMap<>(data));
    }

    /**
     * This does nothing here, because answer() calls the listener at once inside doOauthVerify and
     * getPlatformInfo. The SDK calls the listener only after this method is passed the result
     * returned by the platform app.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
