/*
 * Sends a JPush alias and tag set through a TagAliasHandler and retries when JPush reports code
 * 6002. submitTagAlias stores the info in pendingInfo and posts it as JSON. On code 0, the
 * callback posts TAG_ALIAS_OK with the alias on the app event bus. On 6002, it re-sends after
 * 60000 ms, using whatever pendingInfo holds at that moment, so a newer submission made during the
 * wait is the one retried.
 */
package com.misavia.saipustu.tool.util;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xL;

public class TagAliasManager {

    public static final String TAG_ALIAS_OK = "TAGALIAS_OK";

    static final int MSG_SET_TAG = 1000;

    /**
     * Holds the latest submission. The retry reads it when it runs, not when the failure was
     * reported.
     */
    private static TagAliasInfo pendingInfo = null;

    /**
     * Created when the class is first initialized, so it uses that thread's looper.
     */
    private static Handler handler = new TagAliasHandler();

    public static void submitTagAlias(TagAliasInfo tagAliasInfo) {

        // Must not be null, because toJson is called on it straight away.
        pendingInfo = tagAliasInfo;

        Message msg = Message.obtain();

        msg.what = MSG_SET_TAG;

        msg.obj = pendingInfo.toJson();

        handler.sendMessage(msg);
    }

    static final TagAliasCallback tagAliasCallback = (code, alias, tags) -> {
        // Codes other than 0 and 6002 fall through the switch with nothing logged and no retry.
        switch (code) {

            case 0:
                xL.e("***********set Tag success");
                xEbs.post(new xAppMsg(TAG_ALIAS_OK, alias));
                break;

            case 6002:
                // retry after a minute
                xL.e("***********set Tag failed");
                handler.postDelayed(() -> {

                    Message msg2 = Message.obtain();

                    msg2.what = MSG_SET_TAG;

                    msg2.obj = pendingInfo.toJson();

                    handler.sendMessage(msg2);

                }, 60000);

                break;
        }
    };

    /**
     * fastjson serializes it through its getters into a JSON object with tags and alias, and
     * TagAliasHandler parses that string back into this class.
     */
    public static class TagAliasInfo {

        private String tags;

        private String alias;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String toJson() {

            return JSON.toJSONString(this);
        }
    }
}
