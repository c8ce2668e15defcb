package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Settings of the logged-in user: password, mobile, feedback, inviter code, certificate address,
 * resume entries (education, work) and job intention.
 */
public class SettingsApi {

    static void register(StubServer s) {
        s.on("changePsw", c -> {
            JSONObject u = c.user();
            String old = c.need("oldPsw", "请输入原密码");
            String psw = c.need("newPsw", "请输入新密码");
            if (!old.equals(u.getString("password"))) {
                throw new Reply.Fail("1", "原密码错误");
            }
            u.put("password", psw);
            return "";
        });
        s.on("canChangeMobile", c -> freeMobile(s, c));
        s.on("cmtChangeMobile", c -> {
            String phone = AccessApi.checkCode(s, freeMobile(s, c), c.need("vfCode", "请输入验证码"), "WHT_CMT_CHANGE_MOBILE");
            c.user().put("phonenum", phone);
            return "";
        });
        s.on("addFeedBack", c -> {
            JSONObject row = new JSONObject();
            row.put("infos", c.need("infos", "请输入反馈内容"));
            row.put("uid", c.uid());
            row.put("id", s.nextId("feedbacks"));
            row.put("date", Rows.now());
            s.table("feedbacks").add(row);
            return "";
        });
        s.on("upInviteCode", c -> {
            JSONObject u = c.user();
            String code = c.need("inviteCode", "请输入邀请码");
            JSONObject inviter = s.find("users", "inviteCode", code);
            if (inviter == null) {
                throw new Reply.Fail("1", "邀请码不存在");
            }
            if (inviter == u) {
                throw new Reply.Fail("1", "不能填写自己的邀请码");
            }
            u.put("interCode", code);
            return "";
        });
        s.on("setCerAddress", c -> {
            JSONObject u = c.user();
            u.put("cerAddress", c.need("infos", "请输入证书邮寄地址"));
            return "";
        });
        s.on("getEduRsms", c -> Reply.list(c.page(s.where("rsmEdu", "uid", c.uid()))));
        s.on("getWkRsms", c -> Reply.list(c.page(s.where("rsmWok", "uid", c.uid()))));
        s.on("upEduRsm", c -> {
            c.need("date_in", "请选择入学时间");
            c.need("date_out", "请选择毕业时间");
            c.need("eduName", "请输入学校名称");
            c.need("cou", "请输入所学专业");
            return saveRsm(s, c, "rsmEdu", "date_in", "date_out", "eduName", "cou");
        });
        s.on("upWkRsm", c -> {
            c.need("unit_name", "请输入单位名称");
            c.need("post_name", "请输入职位名称");
            c.need("date_in", "请选择入职时间");
            c.need("date_out", "请选择离职时间");
            return saveRsm(s, c, "rsmWok", "unit_name", "post_name", "date_in", "date_out", "salary", "wokDetail");
        });
        s.on("delRsm", c -> {
            JSONObject row = ownRsm(s, c, "01".equals(c.str("rsmType")) ? "rsmEdu" : "rsmWok", c.need("id", "请选择履历"));
            s.table("01".equals(c.str("rsmType")) ? "rsmEdu" : "rsmWok").remove(row);
            return "";
        });
        s.on("getWorkIntent", c -> s.find("workIntents", "uid", c.uid()));
        s.on("addWorkIntent", c -> {
            String uid = c.uid();
            c.need("height", "请输入身高");
            c.need("weight", "请输入体重");
            c.need("add1Code", "请选择现住址城市");
            c.need("add4Name", "请输入详细地址");
            JSONObject row = new JSONObject(c.body);
            row.remove("token");
            row.put("uid", uid);
            s.table("workIntents").remove(s.find("workIntents", "uid", uid));
            s.table("workIntents").add(row);
            return "";
        });
    }

    /** The mobile number of the request when the user may move to it: not empty, not taken. */
    private static String freeMobile(StubServer s, Call c) {
        JSONObject u = c.user();
        String phone = c.need("phonenum", "请输入手机号");
        if (phone.equals(u.getString("phonenum"))) {
            throw new Reply.Fail("1", "新手机号与原手机号相同");
        }
        if (s.find("users", "phonenum", phone) != null) {
            throw new Reply.Fail("1", "该手机号已被使用");
        }
        return phone;
    }

    /** Adds a resume entry of the user, or updates the one whose id the request carries. */
    private static Object saveRsm(StubServer s, Call c, String table, String... fields) {
        String uid = c.uid();
        JSONObject row;
        if (c.str("id") == null) {
            row = new JSONObject();
            row.put("id", s.nextId(table));
            row.put("uid", uid);
            s.table(table).add(row);
        } else {
            row = ownRsm(s, c, table, c.str("id"));
        }
        for (String f : fields) {
            row.put(f, c.str(f));
        }
        return "";
    }

    private static JSONObject ownRsm(StubServer s, Call c, String table, String id) {
        return Rows.own(s, table, "id", id, c.uid(), "履历不存在");
    }
}
