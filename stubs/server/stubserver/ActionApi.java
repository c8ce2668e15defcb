/*
 * Answers the Action-tab calls from tables that StubServer keeps: sign-ups, comments, complaints
 * and menu settings are only added to or changed in those tables.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Action tab endpoints: activities (list, mine, detail, sign-up, comments), platform evaluations,
 * canteen menu and settings, complaints with their district/department look-ups, cooperating units,
 * timetable, certificate look-up and lives.
 */
public class ActionApi {

    static void register(StubServer s) {
        s.on("getActs", c -> Reply.list(c.page(acts(s, c, s.table("acts")))));
        s.on("getMySignAct", c -> {
            List<Object> mine = new ArrayList<>();
            for (JSONObject sign : s.where("actSigns", "uid", c.uid())) {
                mine.add(s.find("acts", "id", sign.getString("acid")));
            }
            return Reply.list(c.page(acts(s, c, mine)));
        });
        s.on("getActDtl", c -> {
            JSONObject act = s.find("acts", "id", c.need("acid", "活动不存在"));
            if (act == null) throw new Reply.Fail("1", "活动不存在");
            return acts(s, c, Arrays.asList(act)).get(0);
        });
        s.on("signAct", c -> {
            String uid = c.uid();
            JSONObject act = s.find("acts", "id", c.need("acid", "活动不存在"));
            c.need("name", "请输入姓名");
            c.need("phone", "请输入手机号");
            if (act == null) throw new Reply.Fail("1", "活动不存在");
            for (JSONObject sign : s.where("actSigns", "acid", act.getString("id"))) {
                if (uid.equals(sign.getString("uid"))) throw new Reply.Fail("1", "您已报名该活动");
            }
            JSONObject sign = new JSONObject();
            sign.put("uid", uid);
            sign.put("acid", act.getString("id"));
            sign.put("name", c.str("name"));
            sign.put("phone", c.str("phone"));
            sign.put("remark", c.str("remark"));
            s.table("actSigns").add(sign);
            act.put("signupNumber", String.valueOf(num(act.getString("signupNumber")) + 1));
            return "报名成功";
        });
        s.on("cmtActEva", c -> comment(s, c, "actEvas", c.need("acid", "活动不存在"), c.need("content", "请输入评价内容"), null));
        s.on("getActEva", c -> Reply.list(c.page(evas(s, c, s.where("actEvas", "acid", c.str("id"))))));
        s.on("cmtSpEva", c -> comment(s, c, "spEvas", null, c.need("ev_ct", "请输入评价内容"), c.str("ev_st")));
        s.on("getSpEva", c -> Reply.list(c.page(evas(s, c, Rows.all(s, "spEvas")))));

        s.on("getMenuList", c -> {
            JSONObject set = s.find("menuSettings", "uid", c.uid());
            if (set == null) return null;
            JSONObject menu = new JSONObject();
            menu.putAll(set);
            // The hour comes from the default time zone of the JVM running this server, so mealKbn
            // reads breakfast before 10, lunch before 15 and dinner after that, by that clock.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            menu.put("mealKbn", "现在是" + (hour < 10 ? "早餐" : hour < 15 ? "午餐" : "晚餐") + "时间");
            menu.put("menuList", s.table("menus"));
            return menu;
        });
        s.on("nutrientContentCount", c -> {
            String uid = c.uid();
            String target = c.need("target", "请选择目标");
            int height = num(c.need("height", "请输入身高"));
            int weight = num(c.need("weight", "请输入体重"));
            int age = num(c.need("age", "请输入年龄"));
            // Basal metabolism (Mifflin-St Jeor); per-meal protein and carbohydrate by goal and weight.
            long basal = Math.round(10 * weight + 6.25 * height - 5 * age + ("02".equals(c.str("sex")) ? -161 : 5));
            boolean fatLoss = "01".equals(target);
            JSONObject set = s.find("menuSettings", "uid", uid);
            if (set == null) {
                set = new JSONObject();
                set.put("uid", uid);
                s.table("menuSettings").add(set);
            }
            set.put("target", target);
            set.put("basalMetabolism", String.valueOf(basal));
            set.put("intakeProtein", String.valueOf(weight * (fatLoss ? 16 : 20) / 30));
            set.put("intakeCarbohydrate", String.valueOf(weight * (fatLoss ? 20 : 40) / 30));
            return "设置成功";
        });

        s.on("getDistrict", c -> Reply.list(pairs(s.where("districts", "sz_code", c.need("sz_code", "请选择校区")))));
        s.on("getDepartByDistrict", c -> Reply.list(pairs(s.where("departs", "distinct", c.need("distinct", "请选择区域")))));
        s.on("cmtComp", c -> {
            JSONObject row = new JSONObject();
            row.put("uid", c.uid());
            row.put("tosz_code", c.need("tosz_code", "请选择校区"));
            row.put("content", c.need("content", "请输入投诉内容"));
            row.put("distinct", c.str("distinct"));
            row.put("topm_code", c.str("topm_code"));
            row.put("toer_name", c.str("toer_name"));
            row.put("date", Rows.now());
            s.table("complaints").add(row);
            return "提交成功";
        });

        s.on("getCoops", c -> {
            List<Object> rows = new ArrayList<>();
            String by = c.str("searchby");
            for (Object o : s.table("coops")) {
                JSONObject coop = (JSONObject) o;
                if (!Rows.blank(by) && !(coop.getString("coopName") + coop.getString("address")).contains(by)) continue;
                if (!in(c.str("firlev_code"), coop.getString("areaACode")) || !in(c.str("seclev_code"), coop.getString("areaBCode"))
                        || !in(c.str("mana_nature_code"), coop.getString("mngrNturCode")) || !in(c.str("mana_type_code"), coop.getString("styCode"))
                        || !in(c.str("mana_project_code"), coop.getString("projectCode")) || !in(c.str("mana_eroment_code"), coop.getString("ermAroudCode"))) continue;
                rows.add(coop);
            }
            return Reply.list(c.page(rows));
        });
        s.on("getCoopDtl", c -> {
            JSONObject coop = s.find("coops", "coopid", c.need("id", "合作单位不存在"));
            if (coop == null) throw new Reply.Fail("1", "合作单位不存在");
            return Reply.list(lines(coop, "基本信息", "*", "单位名称", "coopName", "所在地区", "areaAName", "详细地址", "address",
                    "经营性质", "mngrNturName", "星级", "strLvlName", "经营范围", "busiArea", "开业时间", "busiStartDate",
                    "合作信息", "*", "合作项目", "projectName", "周边环境", "ermAroudName", "签约时间", "signBgDate", "到期时间", "signEdDate",
                    "联系电话", "tel", "网址", "www"));
        });

        s.on("getSyllabus", c -> Reply.list(c.page(s.where("syllabus", "uid", c.uid()))));
        s.on("getCers", c -> {
            JSONObject cer = s.find("certificates", "cerNo", c.need("id", "请输入证书编号").trim());
            if (cer == null) throw new Reply.Fail("1", "未查询到该证书，请核对证书编号");
            return Reply.list(lines(cer, "证书信息", "*", "证书编号", "cerNo", "证书名称", "cerName", "持证人", "name",
                    "身份证号", "idNo", "等级", "level", "发证日期", "issueDate", "发证机构", "issuer"));
        });
        s.on("getLives", c -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : s.table("lives")) {
                // History ("02"): lives that are on now or over; upcoming ones ("0") are left out.
                if (!"02".equals(c.str("type")) || !"0".equals(((JSONObject) o).getString("living"))) rows.add(o);
            }
            rows.sort((a, b) -> String.valueOf(((JSONObject) b).getString("l_date")).compareTo(String.valueOf(((JSONObject) a).getString("l_date"))));
            return Reply.list(c.page(rows));
        });
    }

    /** Copies of the activities with the caller's sign-up and collect state. */
    private static List<JSONObject> acts(StubServer s, Call c, List<Object> rows) {
        String uid = Rows.caller(c);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : rows) {
            JSONObject act = (JSONObject) ((JSONObject) o).clone();
            boolean signed = false;
            if (uid != null) {
                for (JSONObject sign : s.where("actSigns", "acid", act.getString("id"))) {
                    signed |= uid.equals(sign.getString("uid"));
                }
            }
            act.put("isSigned", signed ? "1" : "0");
            act.put("collection", uid != null && Rows.mark(s, uid, "02", act.getString("id")) != null ? "1" : "0");
            out.add(act);
        }
        return out;
    }

    /** Evaluations, newest first, with their writer, like count and whether the caller liked them. */
    private static List<JSONObject> evas(StubServer s, Call c, List<JSONObject> rows) {
        String me = Rows.caller(c);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject eva = (JSONObject) row.clone();
            JSONObject u = s.find("users", "uid", row.getString("uid"));
            eva.put("user", u == null ? new JSONObject() : Rows.pub(u));
            int likes = num(row.getString("ev_extc"));
            for (JSONObject mark : s.where("collections", "id", row.getString("ev_id"))) {
                if ("05".equals(mark.getString("type"))) likes++;
            }
            eva.put("ev_extc", String.valueOf(likes));
            eva.put("ev_extd", me != null && Rows.mark(s, me, "05", row.getString("ev_id")) != null ? "1" : "0");
            out.add(eva);
        }
        return Rows.newestFirst(out);
    }

    private static String comment(StubServer s, Call c, String table, String acid, String text, String stars) {
        JSONObject row = new JSONObject();
        row.put("ev_id", s.nextId(table, "ev_id", table + "-"));
        row.put("uid", c.uid());
        row.put("acid", acid);
        row.put("ev_ct", text);
        row.put("ev_st", stars);
        row.put("ev_date", Rows.now());
        s.table(table).add(row);
        return "评价成功";
    }

    /** Label/value lines (XLR) of a row: label, field pairs; a field "*" makes a section header. */
    private static List<JSONObject> lines(JSONObject row, String... labelFields) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < labelFields.length; i += 2) {
            JSONObject line = new JSONObject();
            line.put("left", labelFields[i]);
            line.put("right", "*".equals(labelFields[i + 1]) ? "*" : row.getString(labelFields[i + 1]));
            out.add(line);
        }
        return out;
    }

    private static List<JSONObject> pairs(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            out.add(Rows.pair(row.getString("code"), row.getString("name")));
        }
        return out;
    }

    /** An empty filter lets every row through; otherwise the row's code is one of the comma-separated codes. */
    private static boolean in(String codes, String code) {
        return Rows.blank(codes) || Arrays.asList(codes.split(",")).contains(code);
    }

    private static int num(String s) {
        return s == null || !s.trim().matches("\\d+") ? 0 : Integer.parseInt(s.trim());
    }
}
