package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.List;

/**
 * Sign-up and enrolment: sign-up banner, terms of a school zone, areas, discount enrolment,
 * self-service enrolment with its signature; and the collect flag of content pages (opCol).
 */
public class SignupApi {

    static void register(StubServer s) {
        s.on("getRollContentList", c -> Reply.list(s.table("rollContents")));
        s.on("getTermData", c -> Reply.list(s.where("terms", "sz_code", c.need("sz_code", "请选择校区"))));
        s.on("getAreaInfo", c -> Reply.list(s.where("areas", "fir", c.need("area_fir_code", "请选择省份"))));
        s.on("getTownInfo", c -> {
            String fir = c.need("area_fir_code", "请选择省份");
            List<JSONObject> rows = s.where("towns", "sec", c.need("area_sec_code", "请选择城市"));
            rows.removeIf(r -> !fir.equals(r.getString("fir")));
            return Reply.list(rows);
        });
        s.on("cmtDisSignInfo", c -> disSign(s, c));
        s.on("getSlfSignMsg", c -> s.find("selfSigns", "uid", c.uid()));
        s.on("cmtSlfSignMsg", c -> {
            c.need("name", "请输入姓名");
            store(s, c, null);
            return "提交成功";
        });
        s.on("cmtSlfSignInfo", c -> {
            byte[] sign = c.files.get("signFile");
            if (sign == null || sign.length == 0) {
                throw new Reply.Fail("1", "请先签名");
            }
            store(s, c, "data:image/png;base64," + Base64.getEncoder().encodeToString(sign));
            return "上传成功";
        });
        s.on("opCol", c -> opCol(s, c));
    }

    private static Object disSign(StubServer s, Call c) {
        String sz = c.need("sz_code", "请选择校区");
        String term = c.need("termNo", "请选择学期");
        boolean known = false;
        for (JSONObject t : s.where("terms", "sz_code", sz)) {
            known |= term.equals(t.getString("code"));
        }
        if (!known) {
            throw new Reply.Fail("1", "请选择学期");
        }
        String name = c.need("name", "请输入姓名");
        String phone = c.str("phonenum");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Reply.Fail("1", "请输入正确的手机号");
        }
        JSONObject row = new JSONObject();
        row.put("id", s.nextId("disSigns"));
        row.put("uid", Rows.caller(c));
        row.put("sz_code", sz);
        row.put("termNo", term);
        row.put("name", name);
        row.put("phonenum", phone);
        row.put("date", Rows.today());
        s.table("disSigns").add(row);
        return "报名成功";
    }

    /** The user's self enrolment becomes the request's data; a new submission drops an earlier signature. */
    private static void store(StubServer s, Call c, String signImg) {
        String uid = c.uid();
        JSONObject row = s.find("selfSigns", "uid", uid);
        if (row == null) {
            row = new JSONObject();
            row.put("id", s.nextId("selfSigns"));
            row.put("uid", uid);
            s.table("selfSigns").add(row);
        }
        for (String k : c.body.keySet()) {
            if (!k.equals("token") && !k.equals("appid") && !k.equals("vcode") && !k.equals("v_code") && !k.equals("id")) {
                row.put(k, c.body.get(k));
            }
        }
        row.put("signImg", signImg);
    }

    /** op "2" asks whether the user collected (type, id): "1" or "0"; "1" collects, "0" removes. */
    private static Object opCol(StubServer s, Call c) {
        String op = c.need("op", "操作错误");
        String type = c.need("type", "操作错误");
        String id = c.need("id", "操作错误");
        if ("2".equals(op) && c.str("token") == null) {
            return "0";
        }
        String uid = c.uid();
        JSONObject found = Rows.mark(s, uid, type, id);
        if ("2".equals(op)) {
            return found == null ? "0" : "1";
        } else if ("1".equals(op)) {
            if (found == null) {
                JSONObject row = new JSONObject();
                row.put("uid", uid);
                row.put("type", type);
                row.put("id", id);
                s.table("collections").add(row);
            }
            return "1";
        } else if ("0".equals(op)) {
            s.table("collections").remove(found);
            return "0";
        }
        throw new Reply.Fail("1", "操作错误");
    }
}
