/*
 * Carries out alias and tag requests queued by TagAliasManager. A MSG_SET_TAG message carries a
 * TagAliasInfo as JSON. The handler parses it back, turns the comma-separated tags into a set, and
 * passes the alias and set to JPush along with TagAliasManager's callback. The no-argument Handler
 * constructor binds to the looper of the thread that creates it, which here is the thread that
 * first initializes TagAliasManager.
 */
package com.misavia.saipustu.tool.util;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xStr;

import java.util.HashSet;
import java.util.Set;

final class TagAliasHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg == null) {
            return;
        }

        // Any message code other than MSG_SET_TAG is ignored.
        switch (msg.what) {

            case TagAliasManager.MSG_SET_TAG:

                String json = (String) msg.obj;

                // A null or empty JSON string skips the JPush call entirely.
                if (!xStr.isEmpty(json)) {

                    xL.e("**********" + json);

                    TagAliasManager.TagAliasInfo tagAliasInfo = JSON.parseObject(json, TagAliasManager.TagAliasInfo.class);

                    String alias = tagAliasInfo.getAlias();

                    String tags = tagAliasInfo.getTags();

                    // Stays null when tags is null or empty, so JPush then gets a null set rather
                    // than an empty one.
                    Set<String> tagSet = null;

                    // tags are comma separated
                    if (!xStr.isEmpty(tags)) {

                        // Pieces are added as split, without trimming, and duplicates collapse in
                        // the set. For example, "a,b,a" gives {a, b}.
                        String[] tagArr = tags.split(",");

                        tagSet = new HashSet<>();

                        for (String s : tagArr) {
                            tagSet.add(s);
                        }
                    }

                    JPushInterface.setAliasAndTags(x.ctx(),
                            alias,
                            tagSet,
                            TagAliasManager.tagAliasCallback);
                }

                break;
        }
    }
}
