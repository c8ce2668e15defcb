/*
 * Debug-only logging to Android Log, with tags that name the calling class, method and line. Every
 * public method first returns when x.isDebug() is false, then builds its tag with generateTag and
 * forwards to the matching Log level. The j methods pretty-print JSON text or objects at error
 * level.
 */
package com.att.amzlibra.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.app.x;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class xL {
    private xL() {
    }

    /**
     * Public and mutable. A null or empty prefix is dropped, leaving the tag as just
     * Class.method(L:n).
     */
    public static String customTagPrefix = "alL_log";

    private static final int JSON_INDENT = 2;

    private static String generateTag() {
        // Index 2 skips generateTag itself and the public xL method that called it, which lands on
        // the caller. This holds only because every logging method calls generateTag directly.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClazzName = caller.getClassName();
        // Keeps the simple name after the last dot. A name with no dot stays whole, because
        // lastIndexOf gives -1 and substring(0) returns everything.
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        String tag = "%s.%s(L:%d)";
        tag = String.format(tag, callerClazzName, caller.getMethodName(),
                caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":"
                + tag;
        return tag;
    }
    public static void d(String content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.d(tag, content);

    }

    public static void d(Object obj) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        // The object is serialised with fastjson, so the log shows its JSON form rather than its
        // toString.
        String content = JSON.toJSONString(obj);
        Log.d(tag, content);
    }

    public static void d(String content, Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.d(tag, content, tr);
    }

    public static void e(String content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.e(tag, content);
    }

    public static void e(String content, Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.e(tag, content, tr);
    }

    public static void i(String content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.i(tag, content);
    }

    public static void i(String content, Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.i(tag, content, tr);
    }

    public static void v(String content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.v(tag, content);
    }

    public static void v(String content, Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.v(tag, content, tr);
    }

    public static void w(String content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.w(tag, content);
    }

    public static void w(String content, Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.w(tag, content, tr);
    }

    public static void w(Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.w(tag, tr);
    }

    public static void wtf(String content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.wtf(tag, content);
    }

    public static void wtf(String content, Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.wtf(tag, content, tr);
    }

    public static void wtf(Throwable tr) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        Log.wtf(tag, tr);
    }

    public static void j(Object content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        // Null logs "null object" and stops before serialisation.
        if (xStr.isNull(content)) {
            Log.e(tag, "null object");
            return;
        }
        // The object is serialised first. A String passed as Object therefore becomes quoted text
        // such as "\"abc\"", which starts with a quote and logs "Invalid Json".
        String c = JSON.toJSONString(content);
        if (xStr.isEmpty(c)) {
            Log.e(tag, "Empty/Null json content");
            return;
        }
        try {
            c = c.trim();
            // Only text starting with { or [ is reparsed with org.json and printed with an indent
            // of 2. Anything else, and any text that fails to parse, logs "Invalid Json".
            if (c.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(c);
                String message = jsonObject.toString(JSON_INDENT);
                Log.e(tag, message);
                return;
            }
            if (c.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(c);
                String message = jsonArray.toString(JSON_INDENT);
                Log.e(tag, message);
                return;
            }
            Log.e(tag, "Invalid Json");
        } catch (JSONException e) {
            Log.e(tag, "Invalid Json");
        }
    }

    public static void j(String content) {
        if (!x.isDebug())
            return;
        String tag = generateTag();
        // Unlike j(Object), the text is not serialised first, so input such as {"a":1} is
        // pretty-printed directly. Empty, blank or "null" text is rejected before parsing.
        if (xStr.isEmpty(content)) {
            Log.e(tag, "Empty/Null json content");
            return;
        }
        try {
            content = content.trim();
            if (content.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(content);
                String message = jsonObject.toString(JSON_INDENT);
                Log.e(tag, message);
                return;
            }
            if (content.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(content);
                String message = jsonArray.toString(JSON_INDENT);
                Log.e(tag, message);
                return;
            }
            Log.e(tag, "Invalid Json");
        } catch (JSONException e) {
            Log.e(tag, "Invalid Json");
        }
    }
}
