/*
 * Holds ARouter path strings and extra keys, and turns link types, push payloads, phone numbers
 * and web addresses into navigation. The three navigateMchByType variants send type 01, 02 and 03
 * to the content, href and markdown pages; the longer forms add an id and flag, then share data.
 * navigateHref and HrefClickSpan both call the shortest form with an HrefInfo's type and content.
 * openFromIntent reads push JSON from an intent and hands it to handlePushJson, which parses it
 * into PushExtra and lets its code pick the page. Any code it does not recognise opens the home
 * page.
 */
package com.misavia.saipustu.tool.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.model.db.HrefInfo;
import com.misavia.saipustu.model.rsp.PushExtra;

/**
 * 页面跳转 常量
 */
public class RouteNav {

    /** 登陆 */
    public static final String ACCESS_LOGIN = "/access/login";
    public static final String ACCESS_REGIST = "/access/regist";
    public static final String ACCESS_UNBIND = "/access/unbind";
    /** 首页 */
    public static final String HOME_HOMEDE = "/home/homede";
    /** 课程 */
    public static final String COURSE_MUL = "/course/mul";
    public static final String COURSE_SIGN_CODE = "/course/signcode";
    public static final String COURSE_SEARCH = "/course/search";
    public static final String COURSE_CLS = "/course/cls";
    public static final String COURSE_LIST = "/course/courselist";
    public static final String COURSE_DETAIL = "/course/coursedetail";
    public static final String COURSE_EVA = "/course/c_eva";
    public static final String COURSE_PERIOD = "/course/c_period";
    public static final String COURSE_QAQ = "/course/c_qaq";
    public static final String COURSE_QAQ_ADD = "/course/c_qaqaddd";
    public static final String COURSE_QAQ_DTL = "/course/c_qaqdtl";
    /** 问答回复列表 */
    public static final String COURSE_QAA_LIST = "/course/c_qaalist";
    /** /mch */
    public static final String MCH_CONTENT_ROUTE = "/mch/content";
    public static final String MCH_HREF_ROUTE = "/mch/href";
    public static final String MCH_MARKDOWN_ROUTE = "/mch/markdown";
    /**
     * Extra keys the navigate methods attach. Content, href or markdown carries info depending on
     * type, title carries the title, and img carries the share image address in the share form.
     */
    public static final String MCH_CONTENT_KEY = "mch_content";
    public static final String MCH_TITLE_KEY = "mch_title";
    public static final String MCH_HREF_KEY = "mch_href";
    public static final String MCH_IMG_KEY = "mch_img";
    public static final String MCH_MARKDOWN_KEY = "mch_markdown";
    /** 发现 */
    public static final String DISCOVER_EXT_TRAIN = "/discover/exttrain";
    public static final String DISCOVER_CLUB = "/discover/club";
    /** 签到 */
    public static final String SIGN_DIS = "/sign/dis";
    public static final String SIGN_SELF = "/sign/self";
    public static final String SIGN_CONF = "/sign/conf";
    public static final String SIGN_SIGN = "/sign/sign";

    /** 活动 请假 */
    public static final String ACTION_ACTIVITY = "/action/activity";
    public static final String ACTION_ACTIVITY_DTL = "/action/activitydtl";
    public static final String ACTION_ACTIVITY_SIGN = "/action/activitysign";
    public static final String ACTION_ACTIVITY_EVA = "/action/activityeva";
    public static final String ACTION_COOP_UNIT = "/action/coopunit";
    public static final String ACTION_COOP_FILTER = "/action/coopfilter";
    public static final String ACTION_COOP_UNIT_DTL = "/action/coopunitdtl";
    public static final String ACTION_COMPLAIN = "/action/complain";
    public static final String ACTION_COURSE_SCHU = "/action/courseschu";
    public static final String ACTION_CER_SEARCH = "/action/cersearch";
    public static final String ACTION_SAIPU_EVA = "/action/saipueva";
    public static final String ACTION_HIS_LIVE = "/action/hislive";
    /** 请假 */
    public static final String ACTION_LEAVES = "/action/leaves";
    public static final String APY_LEAVE_UPDATE = "/apy/leaveUpdate";
    /** 重学 补考 */
    public static final String ACTION_RE_LEARNS = "/action/reLearns";
    public static final String APY_RE_LEARN_UPDATE = "/apy/reLearnUpdate";
    public static final String APY_RE_TEST_UPDATE = "/apy/reTestUpdate";
    public static final String ACTION_SIGN = "/action/sign";

    public static final String ACTION_STCD = "/action/STCD";
    public static final String ACTION_STCD_SET = "/action/STCDSET";

    /** 设置 */
    public static final String SETTING = "/setting";
    public static final String SETTING_CHANGE_MOBILE = "/setting/changemobile";
    public static final String SETTING_FEEDBACK = "/setting/feedback";
    public static final String SETTING_RSM_EDU_EDIT = "/setting/rsmeduedt";
    public static final String SETTING_RSM_WORK_EDIT = "/setting/rsmworkedt";
    public static final String SETTING_RSM_SET_WORK = "/setting/rsmsetwork";
    public static final String SETTING_RSM_SET_EDU = "/setting/rsmsetedu";
    public static final String SETTING_RSM_SET = "/setting/rsmset";
    public static final String SETTING_WORK = "/setting/work";
    public static final String SETTING_CHANGE_PSW = "/setting/changepsw";
    public static final String SETTING_INVOR = "/setting/invor";

    /** 考试 */
    public static final String TEST_SIGN = "/test/sign";
    public static final String TEST_EXAM = "/test/exam";
    public static final String TEST_SURVEY = "/test/survey";
    public static final String TEST_LIST = "/test/testlist";

    public static final String APY_UPDATE = "/apy/update";
    public static final String APY_LIST = "/apy/list";

    /** 活动 评价 */
    public static final String ACTION_EVA = "/action/eva";

    public static final String ZOE_DOWNLOAD = "/zoe/download";
    public static final String ZOE_BILL_LIST = "/zoe/billlist";
    public static final String ZOE_CER_ADDR = "/zoe/ceraddr";
    public static final String ZOE_SP_INFO = "/zoe/spinfo";
    public static final String ZOE_NOTE_INFO = "/zoe/noteinfo";
    public static final String ZOE_NOTE_UPDATE = "/zoe/noteupdate";
    public static final String ZOE_INFO = "/zoe/info";
    public static final String ZOE_MSG_TYPE = "/zoe/msgtype";
    public static final String ZOE_MSG = "/zoe/msg";
    public static final String ZOE_SET = "/zoe/set";
    public static final String ZOE_ADD_AGENT = "/zoe/addagent";
    public static final String ZOE_UPDATE_INTRO_INFO = "/zoe/updateintroinfo";
    public static final String ZOE_TURN_RESOURCE = "/zoe/turnresource";
    public static final String ZOE_AGENT = "/zoe/agent";
    public static final String ZOE_TRAIN = "/zoe/train";
    public static final String ZOE_ABTAB = "/zoe/abtab";
    /**
     * TAB_MODEL is the extra key sent with ZOE_ABTAB, and the next four values choose its tab;
     * handlePushJson uses the COL, ZONE and QA values.
     */
    public static final String TAB_MODEL = "tabmodel";
    public static final String TAB_MODEL_COL = "tabmodel_col";
    public static final String TAB_MODEL_ZONE = "tabmodel_zone";
    public static final String TAB_MODEL_QA = "tabmodel_qa";
    public static final String TAB_MODEL_LEC = "tabmodel_lec";
    public static final String MUL_TITLE = "mul_title";
    public static final String EXTRA_FROM_IN = "FROMIN";

    /**
     * EXTRA_ID and EXTRA_IFIS are set by navigateMchByTypeWithId and navigateMchByTypeWithShare;
     * only the share form adds EXTRA_IF_SHARE.
     */
    public static final String EXTRA_ID = "ID";
    public static final String EXTRA_IFIS = "IFIS";
    public static final String EXTRA_IF_SHARE = "IFSHARE";

    public static final String EXTRA_TYPE = "TYPE";
    /**
     * EXTRA_INFO names both the push JSON extra that openFromIntent reads and the MY marker that
     * handlePushJson sends to ACTION_ACTIVITY.
     */
    public static final String EXTRA_INFO = "INFO";
    public static final String EXTRA_FIR_CODE = "FIRCODE";
    public static final String EXTRA_SEC_CODE = "SECCODE";
    public static final String EXTRA_THI_CODE = "THICODE";

    /**
     * 路由分组
     */
    private static final String ZOE = "/zoe";
    private static final String HOME = "/home";
    private static final String ACCESS = "/access";
    public static final String HOME_SOLDER = "/home/solder";
    private static final String COURSE = "/course";
    private static final String MCH = "/mch";
    private static final String DISCOVER = "/discover";
    private static final String SIGN = "/sign";
    private static final String ACTION = "/action";
    private static final String TEST = "/test";
    private static final String APY = "/apy";

    public static void navigateMchByType(String type, String info, String title) {
        // type must not be null, because switching on a null String throws NullPointerException;
        // any type other than 01, 02 or 03 does nothing.
        switch (type) {
            // Type 01 sends info under MCH_CONTENT_KEY, 02 under MCH_HREF_KEY and 03 under
            // MCH_MARKDOWN_KEY; the title key is the same in all three.
            case "01":
                ARouter.getInstance()
                        .build(MCH_CONTENT_ROUTE)
                        .withString(MCH_CONTENT_KEY, info)
                        .withString(MCH_TITLE_KEY, title)
                        .navigation();
                break;
            case "02":
                ARouter.getInstance()
                        .build(MCH_HREF_ROUTE)
                        .withString(MCH_HREF_KEY, info).withString(MCH_TITLE_KEY, title)
                        .navigation();
                break;
            case "03":
                ARouter.getInstance().build(MCH_MARKDOWN_ROUTE)
                        .withString(MCH_MARKDOWN_KEY, info).withString(MCH_TITLE_KEY, title)
                        .navigation();
                break;
            default:
                break;
        }
    }

    public static void navigateHref(HrefInfo info, String title) {
        // A null link is ignored; otherwise its in_type and in_content pick the page, as in
        // navigateMchByType.
        if (info == null) return;
        navigateMchByType(info.getIn_type(), info.getIn_content(),title);
    }

    /**
     * Same type switch as navigateMchByType, plus EXTRA_ID carrying id and EXTRA_IFIS carrying isi
     * on every branch.
     */
    public static void navigateMchByTypeWithId(String type, String info, String title, String id,boolean isi) {
        switch (type) {
            case "01":
                ARouter.getInstance()
                        .build(MCH_CONTENT_ROUTE)
                        .withString(MCH_CONTENT_KEY, info)
                        .withString(MCH_TITLE_KEY, title).withBoolean(EXTRA_IFIS, isi)
                        .withString(EXTRA_ID, id)
                        .navigation();
                break;
            case "02":
                ARouter.getInstance()
                        .build(MCH_HREF_ROUTE)
                        .withString(MCH_HREF_KEY, info).withString(MCH_TITLE_KEY, title).withBoolean(EXTRA_IFIS, isi)
                        .withString(EXTRA_ID, id)
                        .navigation();
                break;
            case "03":
                ARouter.getInstance().build(MCH_MARKDOWN_ROUTE)
                        .withString(MCH_MARKDOWN_KEY, info).withString(MCH_TITLE_KEY, title).withBoolean(EXTRA_IFIS, isi)
                        .withString(EXTRA_ID, id)
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Extends the id form with shareUrl under MCH_IMG_KEY and ifsh under EXTRA_IF_SHARE; the three
     * branches differ only in route and body key.
     */
    public static void navigateMchByTypeWithShare(String type, String info, String title, String id,boolean isi,String shareUrl,boolean ifsh) {
        switch (type) {
            case "01":
                ARouter.getInstance()
                        .build(MCH_CONTENT_ROUTE)
                        .withString(MCH_CONTENT_KEY, info)
                        .withString(MCH_TITLE_KEY, title).withString(MCH_IMG_KEY, shareUrl)
                        .withBoolean(EXTRA_IFIS, isi)
                        .withBoolean(EXTRA_IF_SHARE, ifsh)
                        .withString(EXTRA_ID, id)
                        .navigation();
                break;
            case "02":
                ARouter.getInstance()
                        .build(MCH_HREF_ROUTE)
                        .withString(MCH_HREF_KEY, info).withString(MCH_TITLE_KEY, title).withString(MCH_IMG_KEY, shareUrl)
                        .withBoolean(EXTRA_IFIS, isi)
                        .withBoolean(EXTRA_IF_SHARE, ifsh)
                        .withString(EXTRA_ID, id)
                        .navigation();
                break;
            case "03":
                ARouter.getInstance().build(MCH_MARKDOWN_ROUTE)
                        .withString(MCH_MARKDOWN_KEY, info).withString(MCH_TITLE_KEY, title).withString(MCH_IMG_KEY, shareUrl)
                        .withBoolean(EXTRA_IFIS, isi)
                        .withBoolean(EXTRA_IF_SHARE, ifsh)
                        .withString(EXTRA_ID, id)
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param tel 电话号码
     */
    public static void dial(String tel, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; tel
        // is appended to the scheme without encoding.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // NEW_TASK is needed when context is not an Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The caller supplies the context each time, since this class keeps none.
        context.startActivity(intent);
    }


    /**
     * 浏览器打开网址
     */
    public static void openUrl(String url, Context context) {
        // Empty addresses are dropped before any intent is built.
        if (xStr.isEmpty(url)) {
            return;
        }
        // A blank intent given ACTION_VIEW and the address as data, which Android resolves to an
        // app that handles the scheme.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 打开push
     */
    public static void openFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the EXTRA_INFO string extra is used; a missing extra reaches handlePushJson as
        // null.
        handlePushJson(intent.getStringExtra(EXTRA_INFO));
    }


    public static void handlePushJson(String json) {
        if (xStr.isEmpty(json)) {
            return;
        }
        // Parsed with fastjson into PushExtra. A null result stops here, and code must be non-null
        // for the switch below.
        PushExtra info = JSON.parseObject(json, PushExtra.class);
        if (info == null) {
            return;
        }
        // Example: a payload with code P_04 opens ZOE_ABTAB on the zone tab, P_06 opens
        // ACTION_ACTIVITY with INFO set to MY, and an unknown code opens the home page.
        switch (info.code) {
            case "P_01":
                // Each branch builds a new ARouter postcard from the path string and navigates at
                // once.
                ARouter.getInstance().build(ZOE_MSG_TYPE).navigation();
                break;
            case "P_02":
                ARouter.getInstance().build(ZOE_ABTAB).withString(TAB_MODEL, RouteNav.TAB_MODEL_COL).navigation();
                break;
            case "P_03":
                ARouter.getInstance().build(ZOE_SP_INFO).navigation();
                break;
            case "P_04":
                ARouter.getInstance().build(ZOE_ABTAB).withString(TAB_MODEL, RouteNav.TAB_MODEL_ZONE).navigation();
                break;
            case "P_05":
                ARouter.getInstance().build(ZOE_ABTAB).withString(TAB_MODEL, RouteNav.TAB_MODEL_QA).navigation();
                break;
            case "P_06":
                // The only push branch that passes an extra other than TAB_MODEL.
                ARouter.getInstance().build(ACTION_ACTIVITY).withString(EXTRA_INFO, "MY").navigation();
                break;
            case "P_07":
                ARouter.getInstance().build(ZOE_BILL_LIST).navigation();
                break;
            default:
                // Covers unknown codes; a null code never reaches this branch because the switch
                // throws first.
                ARouter.getInstance().build(HOME_HOMEDE).navigation();
                break;
        }
    }

}
