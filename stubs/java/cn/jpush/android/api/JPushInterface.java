// Stand-in for the JPush client SDK, which Maven Central does not serve. There is no push
// service: alias and tags are kept here (and read back by getAlias/getTags), setAliasAndTags
// answers 0 (ok), and deliver() hands a notification's fields to the app's receivers in the
// broadcast the SDK would send.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setTags(Context context, int sequence, Set<String> tagSet) {
        // Only stores the tags and reports nothing; the JPush SDK sends the tags to its server and
        // reports the result for this sequence asynchronously to the app's message receiver.
        tags = new HashSet<>(tagSet);
    }

    public static void setAlias(Context context, int sequence, String aliasName) {
        alias = aliasName;
    }

    /** Legacy call: a null alias or null tags leaves that value as it was. */
    public static void setAliasAndTags(Context context, String aliasName, Set<String> tagSet, TagAliasCallback callback) {
        if (aliasName != null) alias = aliasName;
        if (tagSet != null) tags = new HashSet<>(tagSet);
        if (callback != null) callback.gotResult(0, aliasName, tagSet);
    }

    /** Stand-in hook: the alias last set. */
    public static String getAlias() {
        return alias;
    }

    /** Stand-in hook: the tags last set. */
    public static Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    /** Stand-in hook: sends the broadcast the SDK sends for a notification (e.g. ACTION_NOTIFICATION_OPENED). */
    public static void deliver(Context context, String action, String title, String alert, String extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}
