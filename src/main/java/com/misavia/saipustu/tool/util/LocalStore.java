/*
 * Reads app state that xSP stores under the string keys below, parses the JSON with fastjson into
 * MasterData, UserInfo and course class lists, and keeps a first-run flag. A missing or empty
 * stored value becomes null for objects, "01" for the role and "全部" for course names.
 */
package com.misavia.saipustu.tool.util;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.model.rsp.UserInfo;

import java.util.List;

/**
 * 本地存储数据 取出
 */
public class LocalStore {
    /**
     * Key names for xSP entries; renaming one means values saved under the old name are no longer
     * found.
     */
    public static String DATA_VERSION = "DATAVERSION";
    public static String MASTER_DATA_KEY = "MASTERDATA";
    public static String USER_INFO_KEY = "USERINFO";
    public static String COURSE_CLS_ALL_KEY = "COURCLS_ALL";
    public static String COURSE_CLS_NOR_KEY = "COURCLS_NOR";
    public static String COURSE_CLS_PRE_KEY = "COURCLS_PRE";
    public static String COURSE_CLS_SOD_KEY = "COURCLS_SOD";
    public static String SF_IMG_KEY = "SFIMG";

    /**
     * 主数据
     */
    public static MasterData getMasterData() {
        String json = (String) xSP.get(MASTER_DATA_KEY, null);
        if (xStr.isEmpty(json)) return null;
        return JSON.parseObject(json, MasterData.class);
    }

    /**
     * 用户信息
     */
    public static UserInfo getUserInfo() {
        // The "" default and a missing entry both fail the emptiness check, so the result is null
        // either way.
        String json = (String) xSP.get(USER_INFO_KEY, "");
        if (xStr.isEmpty(json)) return null;
        return JSON.parseObject(json, UserInfo.class);
    }

    /**
     * 当前用户角色
     *
     * @return 角色 默认 01
     */
    public static String getUserRole() {
        UserInfo user = getUserInfo();
        return user == null ? "01" : user.getU_Role();
    }

    /**
     * Null when no user is stored; otherwise the token of the stored user, parsed afresh from xSP.
     */
    public static String getToken2() {
        return getUserInfo() != null ? getUserInfo().getToken() : null;
    }

    public static String getUid2() {
        return getUserInfo() != null ? getUserInfo().getUid() : null;
    }

    /**
     * 获取配置开屏图
     */
    public static String getSfImg() {
        return (String) xSP.get(SF_IMG_KEY, null);
    }

    // 首次运行标记：存在 → 已运行过
    public static final String FIRST_RUN_KEY = "FIRSTRUN";

    public static String getFirstRunFlag() {
        return (String) xSP.get(FIRST_RUN_KEY, null);
    }

    /**
     * True until markFirstRun stores "1", and true again after clearFirstRun removes the key.
     */
    public static boolean isFirstRun() {
        return xStr.isEmpty(getFirstRunFlag());
    }

    public static void markFirstRun() {
        xSP.put(FIRST_RUN_KEY, "1");
    }

    public static void clearFirstRun() {
        xSP.remove(FIRST_RUN_KEY);
    }

    /**
     * 根据 code 和 类型（PRE/SOD/其他）从本地课程数据中查找名称
     */
    public static String getCourseClsName(String code, String c_type) {
        // Example: code "A1" with c_type "PRE" reads the COURCLS_PRE list and returns the name of
        // the first entry whose pair code is "A1"; an empty code, a missing or empty list, or no
        // match all give "全部".
        if (xStr.isEmpty(code)) return "全部";
        String json = null;
        // c_type must not be null, since a switch on a null String throws NullPointerException;
        // any value other than PRE and SOD reads the normal list.
        switch (c_type) {
            case "PRE":
                json = (String) xSP.get(COURSE_CLS_PRE_KEY, null);
                break;
            case "SOD":
                json = (String) xSP.get(COURSE_CLS_SOD_KEY, null);
                break;
            default:
                json = (String) xSP.get(COURSE_CLS_NOR_KEY, null);
                break;
        }
        if (xStr.isEmpty(json)) return "全部";
        List<PairMl> list = JSON.parseArray(json, PairMl.class);
        if (xStr.isEmpty(list)) return "全部";
        for (PairMl pairMl : list) {
            if (pairMl == null) continue;
            Pair pair = pairMl.getF_pair();
            if (pair == null) continue;
            if (code.equals(pair.getCode())) {
                return pair.getName();
            }
        }
        return "全部";
    }
}
