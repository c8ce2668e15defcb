/*
 * Holds the app's server addresses and the shared handling of server replies. resolveUrl turns a
 * path sent by the server into a full address. For /resource paths it looks up the resource host
 * once from locally stored master data and keeps it in magAddCache for later calls. handleResult
 * reads a Result's rspCode and reacts to failures: it shows the message, or for code -1 it clears
 * login state and opens the login route. It then remembers the code in lastRspCode, so
 * back-to-back -1 replies trigger the logout only once. RequestCodes gathers string tags, most of
 * them equal to their own names.
 */
package com.misavia.saipustu.api;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;


public class ApiConfig {

    /**
     * MobileApi reads this afresh on every request it builds, so reassigning it redirects later
     * calls. defaultBaseUrl only copies the value this field has when the class is initialised.
     */
    public static String baseUrl = "https://learning.example/";

    public static final String mobileAppPath = "mobileApp/";
    public static final String mobileAppPathAlt = "mobileApp/";

    public static String snsUrl = "http://sns.whalecloud.com";

    /**
     * Code of the previous non-null Result seen by handleResult, starting at "0". It decides
     * whether a -1 reply is the first in a row. Being static, it is shared by every caller of
     * handleResult.
     */
    public static String lastRspCode = "0";
    /**
     * Resource host taken from MasterData.getMagadd. It stays empty while no master data is found,
     * so resolveUrl repeats the LocalStore lookup on each /resource path until one is stored.
     */
    private static String magAddCache = "";

    private static Activity activity;

    public static void setActivity(Activity act) {
        activity = act;
    }

    // Resolves a relative path against the resource host from master data or the base URL
    public static String resolveUrl(String uri) {
        // Empty input gives the literal text "failed" rather than null, so callers must compare
        // against that text to detect it.
        if (xStr.isEmpty(uri)) {
            return "failed";
        } else if (uri.startsWith("http")) {
            return uri;
        } else if (uri.startsWith("/resource")) {
            if (xStr.isEmpty(magAddCache)) {
                MasterData master = LocalStore.getMasterData();
                if (master != null) {
                    magAddCache = master.getMagadd();
                }
            }
            return magAddCache + uri;
        } else {
            // Other relative paths are joined to defaultBaseUrl with no slash added or trimmed.
            // "api/x" becomes the initial baseUrl plus "api/x", and "/api/x" would give a double
            // slash because baseUrl ends in one.
            return defaultBaseUrl + uri;
        }
    }

    /**
     * Initialised after baseUrl in textual order, so it holds baseUrl's initial value. Nothing
     * here reassigns it, so later changes to baseUrl do not reach resolveUrl.
     */
    private static String defaultBaseUrl = baseUrl;

    /**
     * Serialises with fastjson. It returns null instead of text when xStr.isNull reports obj as
     * null, so callers must allow for a null string.
     */
    public static String toJson(Object obj) {
        if (xStr.isNull(obj)) {
            return null;
        }
        return JSON.toJSONString(obj);
    }

    /**
     * 处理 请求过程
     */
    public static boolean handleResult(Result result) {
        // A null result returns false before lastRspCode is touched, so it neither starts nor ends
        // a run of -1 replies.
        if (result == null) {
            return false;
        } else if (!"0".equals(result.getRspCode())) {

            // Each -1 reply wipes stored test exam info. Removing the saved user info, posting
            // ACTION_UPDATE_01 and routing to /access/login happen only when the previous code was
            // not -1. Example: codes -1, -1, 0, -1 log out on the first and fourth calls only.
            if ("-1".equals(result.getRspCode())) {
                AbDaoUtil.deleteAllTestExamInfo();
                if (!"-1".equals(lastRspCode)) {
                    xSP.remove(LocalStore.USER_INFO_KEY);
                    xEbs.post(new xAppMsg("ACTION_UPDATE_01"));
                    ARouter.getInstance().build("/access/login").navigation();
                }
            } else if (!"97".equals(result.getRspCode())) {
                xToa.show(result.getRspMsg());
            }
        }
        // Stored for every non-null result, success included, so a 0 between two -1 replies
        // re-arms the logout.
        lastRspCode = result.getRspCode();
        // Only the exact string "0" counts as success; a null code returns false.
        if ("0".equals(result.getRspCode())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inner class used as a namespace for compile-time String constants. They are read as
     * ApiConfig.RequestCodes.X without any instance and can serve as case labels in a switch on a
     * string. Each value equals its constant's name except the three aliases ACT_EVA02_B, ACT_02_B
     * and SELFSIGN_01_ALT.
     */
    public  class RequestCodes {
        public static final String COUES_05 = "COUES_05";
        public static final String COUDTL_01 = "COUDTL_01";
        public static final String COUDTL_02 = "COUDTL_02";
        public static final String OP_VD_0 = "OP_VD_0";
        public static final String OP_VD_1 = "OP_VD_1";
        public static final String OP_VD_2 = "OP_VD_2";
        public static final String OP_RC_0 = "OP_RC_0";
        public static final String OP_RC_1 = "OP_RC_1";
        public static final String OP_ACT_0 = "OP_ACT_0";
        public static final String OP_ACT_1 = "OP_ACT_1";
        public static final String OP_EVA_0 = "OP_EVA_0";
        public static final String OP_EVA_1 = "OP_EVA_1";
        public static final String OP_LIVE_0 = "OP_LIVE_0";
        public static final String OP_LIVE_1 = "OP_LIVE_1";
        public static final String OP_ESSAY_01 = "OP_ESSAY_01";
        public static final String OP_ESSAY_00 = "OP_ESSAY_00";
        public static final String OP_ESSAY_02 = "OP_ESSAY_02";

        public static final String COUPERIOD_01 = "COUPERIOD_01";
        public static final String MUL_01 = "MUL_01";
        public static final String MUL_04 = "MUL_04";
        public static final String MUL_02 = "MUL_02";
        public static final String MUL_03 = "MUL_03";
        public static final String QA_01 = "QA_01";
        public static final String QA_02 = "QA_02";
        public static final String QA_03 = "QA_03";
        public static final String QA_04 = "QA_04";

        public static final String REG_01 = "REG_01";

        public static final String ACT_EVA02 = "ACT_EVA02";
        /**
         * Same value as ACT_EVA02, so code that compares values cannot tell which of the two
         * constants was used.
         */
        public static final String ACT_EVA02_B = "ACT_EVA02";
        /**
         * Holds "ACT_02", the same value as ACT_02 declared further down.
         */
        public static final String ACT_02_B = "ACT_02";
        public static final String ACT_03 = "ACT_03";
        public static final String ACT_04 = "ACT_04";
        public static final String ACT_05 = "ACT_05";
        public static final String CER_01 = "CER_01";
        public static final String COMPLAIN_01 = "COMPLAIN_01";
        public static final String PART_01 = "PART_01";
        public static final String PART_02 = "PART_02";
        public static final String PART_03 = "PART_03";
        public static final String SYLL_01 = "SYLL_01";
        public static final String AGENT_01 = "AGENT_01";
        public static final String AGENT_02 = "AGENT_02";

        public static final String COOP_01 = "COOP_01";
        public static final String COOP_02 = "COOP_02";
        public static final String COOP_03 = "COOP_03";
        public static final String MYINFO_01 = "MYINFO_01";
        public static final String SETCER_01 = "SETCER_01";

        public static final String SET_01 = "SET_01";
        public static final String SET_02 = "SET_02";
        public static final String SET_03 = "SET_03";

        public static final String RSM_EDU_01 = "RSM_EDU_01";
        public static final String RSM_WOK_01 = "RSM_WOK_01";

        public static final String RSM_EDU_02 = "RSM_EDU_02";
        public static final String RSM_WOK_02 = "RSM_WOK_02";

        public static final String QA_05 = "QA_05";

        public static final String QA_DTL_01 = "QA_DTL_01";
        public static final String QA_DTL_02 = "QA_DTL_02";
        public static final String QA_DTL_03 = "QA_DTL_03";
        public static final String QA_DTL_04 = "QA_DTL_04";

        public static final String QA_DEL_01 = "QA_DEL_01";

        public static final String EVLT_01 = "EVLT_01";
        public static final String EVLT_02 = "EVLT_02";

        public static final String LIVE_01 = "LIVE_01";
        public static final String LIVE_02 = "LIVE_02";

        public static final String SIGN_01 = "SIGN_01";
        public static final String SIGN_02 = "SIGN_02";
        public static final String SIGN_03 = "SIGN_03";
        public static final String SIGN_04 = "SIGN_04";

        public static final String DISSIGN_01 = "DISSIGN_01";
        public static final String DISSIGN_02 = "DISSIGN_02";

        public static final String SELFSIGN_01 = "SELFSIGN_01";
        public static final String EXT_01 = "EXT_01";

        public static final String HIRE_01 = "HIRE_01";

        public static final String MSG_01 = "MSG_01";
        public static final String MSGES_01 = "MSGES_01";

        public static final String POST_01 = "POST_01";
        public static final String POST_02 = "POST_02";

        public static final String ACT_01 = "ACT_01";
        public static final String ACT_02 = "ACT_02";
        public static final String ACT_EVA01 = "ACT_EVA01";
        public static final String VFCODE_01 = "VFCODE_01";

        public static final String APY_02 = "APY_02";
        public static final String APY_03 = "APY_03";
        public static final String APY_04 = "APY_04";

        public static final String TEST_00 = "TEST_00";
        public static final String TEST_01 = "TEST_01";
        public static final String TEST_02 = "TEST_02";
        public static final String TEST_03 = "TEST_03";
        public static final String TEST_04 = "TEST_04";
        public static final String TEST_05 = "TEST_05";
        public static final String TEST_06 = "TEST_06";
        public static final String TEST_07 = "TEST_07";
        public static final String TEST_08 = "TEST_08";
        public static final String TEST_09 = "TEST_09";
        public static final String TEST_10 = "TEST_10";
        public static final String TURN_RESOURCE_01 = "TURN_RESOURCE_01";

        public static final String INTROINFO_01 = "INTROINFO_01";
        public static final String INTROINFO_02 = "INTROINFO_02";

        public static final String WHT_CAN_CHANGE_MOBILE = "WHT_CAN_CHANGE_MOBILE";
        public static final String WHT_CMT_CHANGE_MOBILE = "WHT_CMT_CHANGE_MOBILE";

        public static final String WHT_MENU_SETTING = "WHT_MENU_SETTING";
        public static final String WHT_MENU_GET = "WHT_MENU_GET";
        public static final String WHT_GETSPAN = "WHT_GETSPAN";
        public static final String WHT_TEST_GROUP = "WHT_TEST_GROUP";
        public static final String RSM_WOK_DEL_03 = "RSM_WOK_DEL_03";

        public static final String VERSION_01 = "VERSION_01";

        public static final String SEARCH_01 = "SEARCH_01";
        public static final String SEARCH_02 = "SEARCH_02";

        public static final String CAMPER_01 = "CAMPER_01";

        public static final String CUSTOM_01 = "CUSTOM_01";
        public static final String CUSTOM_02 = "CUSTOM_02";

        public static final String AREA_01 = "AREA_01";
        public static final String AREA_02 = "AREA_02";

        /**
         * Equal in value to SELFSIGN_01. A string switch cannot list both as case labels, because
         * duplicate labels do not compile.
         */
        public static final String SELFSIGN_01_ALT = "SELFSIGN_01";
        public static final String SELFSIGN_02 = "SELFSIGN_02";

        public static final String ADDWORKINTENT_01 = "ADDWORKINTENT_01";
        public static final String ADDWORKINTENT_02 = "ADDWORKINTENT_02";

        public static final String SP_INFO_01 = "SP_INFO_01";

        public static final String SP_BILL_01 = "SP_BILL_01";

        public static final String LEAVE_01 = "LEAVE_01";
        public static final String LEAVE_02 = "LEAVE_02";
        public static final String LEAVE_03 = "LEAVE_03";
        public static final String LEAVE_04 = "LEAVE_04";

        public static final String RELEARN_01 = "RELEARN_01";
        public static final String RELEARN_02 = "RELEARN_02";
        public static final String RELEARN_03 = "RELEARN_03";

        public static final String RETEST_01 = "RETEST_01";
        public static final String RETESTCHECK_02 = "RETESTCHECK_02";
        public static final String COM_GETDICBYSZ_01 = "COM_GETDICBYSZ_01";
        public static final String APY_01 = "APY_01";

        public static final String REG_02 = "REG_02";
        public static final String REG_03 = "REG_03";
        public static final String REG_04 = "REG_04";

        public static final String UNBIND_01 = "UNBIND_01";
        public static final String LON_01 = "LON_01";

        public static final String HOME_01 = "HOME_01";
        public static final String HOME_02 = "HOME_02";
        public static final String HOME_03 = "HOME_03";
        public static final String HOME_04 = "HOME_04";
        public static final String HOME_05 = "HOME_05";
        public static final String HOME_06 = "HOME_06";

        public static final String COU_01 = "COU_01";
        public static final String COU_02 = "COU_02";
        public static final String COU_03 = "COU_03";
        public static final String COU_04 = "COU_04";
        public static final String COU_05 = "COU_05";
        public static final String COU_06 = "COU_06";
        public static final String COU_07 = "COU_07";

        public static final String SOLID_01 = "SOLID_01";
        public static final String SOLID_02 = "SOLID_02";

        public static final String COUES_01 = "COUES_01";
        public static final String COUES_02 = "COUES_02";
        public static final String COUES_03 = "COUES_03";

        public static final String COUES_04 = "COUES_04";




    }


}
