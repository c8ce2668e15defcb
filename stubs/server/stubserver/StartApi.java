package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up endpoints: data version, master data, hrefs and the opening images; the home screen's
 * background requests (user refresh, login device, new-version notice); the discover screens
 * (hires with their likes, outstanding students).
 */
public class StartApi {

    static void register(StubServer s) {
        s.on("getDataVersion", c -> s.table("dataVersion").getJSONObject(0));
        s.on("getMasterData", c -> masterData(s));
        s.on("getHrefData", c -> Reply.list(s.table("hrefs")));
        s.on("getSFImg", c -> Reply.list(s.table("sfImgs").getJSONObject(0).getJSONArray("imgs")));
        // HOME_05: the user of the token, whole (the app stores it as the logged-in user)
        s.on("getUserInfo", c -> Rows.account(c.user()));
        // TEST_06: the device the user logged in on
        s.on("uploadLoginInfo", c -> {
            JSONObject row = new JSONObject();
            row.put("uid", c.uid());
            row.put("deviceName", c.str("deviceName"));
            row.put("osVersion", c.str("osVersion"));
            row.put("ipAddress", c.str("ipAddress"));
            s.table("loginInfos").add(row);
            return null;
        });
        // HOME_06: a notice when the app's version (alert) is older than the newest of its division
        s.on("addNewAlert", c -> {
            JSONObject notice = s.find("newAlerts", "division", c.str("division"));
            if (notice == null || compareVersions(c.str("alert"), notice.getString("version")) >= 0) {
                return null;
            }
            JSONObject alert = JSON.parseObject(notice.toJSONString());
            alert.remove("version");
            alert.remove("division");
            for (String b : new String[]{"btn1", "btn2"}) {
                JSONObject btn = alert.getJSONObject(b);
                if (btn != null) {
                    btn.put("to", Rows.url(s, btn.getString("to")));
                }
            }
            return alert;
        });
        s.on("getHires", c -> {
            String uid = Rows.caller(c);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : c.page(s.table("hires"))) {
                JSONObject hire = (JSONObject) ((JSONObject) o).clone();
                int count = 0;
                boolean mine = false;
                for (JSONObject col : s.where("collections", "id", hire.getString("hire_id"))) {
                    if ("04".equals(col.getString("type"))) {
                        count++;
                        mine |= col.getString("uid").equals(uid);
                    }
                }
                hire.put("retCount", String.valueOf(count));
                hire.put("ret", mine ? "1" : "0");
                rows.add(hire);
            }
            return Reply.list(rows);
        });
        s.on("getExtStus", c -> Reply.list(c.page(s.table("extStus"))));
    }

    /** The rows of table masterData merged into one object; resources are served by this server. */
    public static JSONObject masterData(StubServer s) {
        JSONObject master = new JSONObject();
        for (Object row : s.table("masterData")) {
            master.putAll((JSONObject) row);
        }
        master.put("magadd", s.baseUrl().substring(0, s.baseUrl().length() - 1));
        return master;
    }

    /** Compares dotted version names part by part as numbers ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
