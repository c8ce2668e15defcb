/*
 * Reports page views and custom events to the MobclickAgent and TCAgent analytics SDKs. Each event
 * id is built by string concatenation, usually ending with the user role read from LocalStore.
 * Page start and end are sent to MobclickAgent only, while both custom-event methods send the same
 * id to both SDKs. The nested classes hold the id constants callers pass in. Some of these already
 * end in UT_SUFFIX, so passing one to trackEvent puts the suffix in the id twice.
 */
package com.misavia.saipustu.tool.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {

    /**
     * 页面事件统计 PageEvent (页面的开始统计)
     */
    public static void trackPageStart(String id) {

        // The role is appended with no separator. For example, PG_EVENT_001 with a role "r"
        // becomes "PG_001_UT_r". trackPageEnd builds the id the same way, so a page start and its
        // end match only when both get the same id and the role has not changed in between.
        MobclickAgent.onPageStart(id + LocalStore.getUserRole());
    }

    /**
     * 页面事件统计
     */
    public static void trackPageEnd(String id) {

        MobclickAgent.onPageEnd(id + LocalStore.getUserRole());
    }

    /**
     * 自定义事件统计
     */
    public static void trackEvent(Context context, String eventId, String postfix) {
        // The id is eventId, then postfix, then UT_SUFFIX, then the role. For example,
        // AC_EVENT_032, postfix "1" and role "r" give "AC_032_UT1_UT_r". The string is rebuilt for
        // the second SDK, so a role change between the two calls would split them.
        MobclickAgent.onEvent(context, eventId + postfix + ActionEvent.UT_SUFFIX + LocalStore.getUserRole());
        TCAgent.onEvent(context, eventId + postfix + ActionEvent.UT_SUFFIX + LocalStore.getUserRole());
    }

    /**
     * With isTailNeed false, eventId is sent exactly as given, with no postfix, UT_SUFFIX or role.
     * With true, only the role is appended.
     */
    public static void trackEventOptional(Context context, String eventId, boolean isTailNeed) {
        MobclickAgent.onEvent(context, eventId + (isTailNeed ? LocalStore.getUserRole() : ""));
        TCAgent.onEvent(context, eventId + (isTailNeed ? LocalStore.getUserRole() : ""));
    }

    /**
     * PageEvent 页面事件关键字
     */
    public static class PageEvent {

        /**
         * Each page id already ends in UT_SUFFIX, e.g. "PG_001_UT_", so the role appended by
         * trackPageStart follows the underscore directly.
         */
        public final static String PG_EVENT_001 = "PG_001" + ActionEvent.UT_SUFFIX;

        public final static String PG_EVENT_002 = "PG_002" + ActionEvent.UT_SUFFIX;

        public final static String PG_EVENT_003 = "PG_003" + ActionEvent.UT_SUFFIX;

        public final static String PG_EVENT_004 = "PG_004" + ActionEvent.UT_SUFFIX;
    }

    /**
     * AcEvent 动作事件关键字
     */
    public static class ActionEvent {

        /**
         * Inlined into the constants below at compile time and also inserted by trackEvent just
         * before the role.
         */
        public final static String UT_SUFFIX = "_UT_";

        public final static String CT_PREFIX = "AC_CT_";

        /**
         * Ids written with a literal "_UT" ending lack the trailing underscore that UT_SUFFIX
         * adds, so "AC_032_UT" and "AC_008_UT_" follow different patterns.
         */
        public final static String AC_EVENT_032 = "AC_032_UT";

        public final static String AC_EVENT_033 = "AC_033_UT";

        public final static String AC_EVENT_008 = "AC_008" + UT_SUFFIX;

        public final static String AC_EVENT_009 = "AC_009" + UT_SUFFIX;

        public final static String AC_EVENT_010 = "AC_010" + UT_SUFFIX;

        public final static String AC_EVENT_011 = "AC_011" + UT_SUFFIX;

        public final static String AC_EVENT_012 = "AC_012" + UT_SUFFIX;

        public final static String AC_EVENT_013 = "AC_013" + UT_SUFFIX;

        public final static String AC_EVENT_014 = "AC_014" + UT_SUFFIX;

        public final static String AC_EVENT_015 = "AC_015" + UT_SUFFIX;

        public final static String AC_EVENT_016 = "AC_016" + UT_SUFFIX;

        public final static String AC_EVENT_017 = "AC_017" + UT_SUFFIX;

        public final static String AC_EVENT_018 = "AC_018" + UT_SUFFIX;

        public final static String AC_EVENT_019 = "AC_019" + UT_SUFFIX;

        public final static String AC_EVENT_020 = "AC_020" + UT_SUFFIX;

        public final static String AC_EVENT_021 = "AC_021" + UT_SUFFIX;

        public final static String AC_EVENT_021_0 = "AC_021_0" + UT_SUFFIX;

        public final static String AC_EVENT_022 = "AC_022" + UT_SUFFIX;

        public final static String AC_EVENT_023 = "AC_023" + UT_SUFFIX;

        public final static String AC_EVENT_024 = "AC_024_UT";

        public final static String AC_EVENT_025 = "AC_025_UT";

        public final static String AC_EVENT_026 = "AC_026_UT";

        public final static String AC_EVENT_027 = "AC_027_UT";

        public final static String AC_EVENT_028 = "AC_028_UT";

        public final static String AC_EVENT_029 = "AC_029_UT";

        public final static String AC_EVENT_030 = "AC_030_UT";

        public final static String AC_EVENT_031 = "AC_031_UT";
    }

    /**
     * SgEvent 事件关键字
     */
    public static class SgEvent {

        /**
         * Built like the page ids: a fixed prefix followed by UT_SUFFIX.
         */
        public final static String SG_EVENT_001 = "SG_001" + ActionEvent.UT_SUFFIX;

        public final static String SG_EVENT_002 = "SG_002" + ActionEvent.UT_SUFFIX;

        public final static String SG_EVENT_003 = "SG_003" + ActionEvent.UT_SUFFIX;

        public final static String SG_EVENT_004 = "SG_004" + ActionEvent.UT_SUFFIX;

        public final static String SG_EVENT_005 = "SG_005" + ActionEvent.UT_SUFFIX;

        public final static String SG_EVENT_006 = "SG_006" + ActionEvent.UT_SUFFIX;
    }

    /**
     * InEvent 事件关键字
     */
    public static class InEvent {

        /**
         * Every id in this class uses the literal "_UT" ending, not UT_SUFFIX.
         */
        public final static String IN_EVENT_001 = "IN_001_UT";

        public final static String IN_EVENT_002 = "IN_002_UT";

        public final static String IN_EVENT_006 = "IN_006_UT";

        public final static String IN_EVENT_007 = "IN_007_UT";

        public final static String IN_EVENT_003 = "IN_003_UT";

        public final static String IN_EVENT_004 = "IN_004_UT";

        public final static String IN_EVENT_005 = "IN_005_UT";

        public final static String IN_EVENT_008 = "IN_008_UT";

        public final static String IN_EVENT_009 = "IN_009_UT";
    }
}
