package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Me-tab endpoints: message categories and messages, bills, referrals and their resources,
 * posted notes and collections.
 */
public class ZoeApi {

    static void register(StubServer s) {
        s.on("getMsgCls", c -> msgCls(s, c));
        s.on("getMsgs", c -> Reply.list(c.page(Rows.newestFirst(s.where("msgs", "type_code", c.str("type_code"))))));
        s.on("getMyBill", c -> Reply.list(c.page(s.where("bills", "uid", c.uid()))));
        s.on("getIntros", c -> Reply.list(c.page(s.where("intros", "uid", c.uid()))));
        s.on("getMyInvites", c -> Reply.list(c.page(s.where("invites", "uid", c.uid()))));
        s.on("getIntroResources", c -> Reply.list(c.page(s.where("introResources", "uid", c.uid()))));
        s.on("getCtrbus", c -> Reply.list(c.page(Rows.newestFirst(s.where("posts", "uid", c.uid())))));
        s.on("upCtrbu", c -> upCtrbu(s, c));
        s.on("getColVds", c -> Reply.list(c.page(collected(s, c, "01", "courses"))));
        s.on("getColAct", c -> Reply.list(c.page(collected(s, c, "02", "acts"))));
        s.on("getColEss", c -> Reply.list(c.page(collected(s, c, "03", "essays"))));
    }

    /** The rows of the table that the user collected (opCol) under the type, newest first. */
    private static List<JSONObject> collected(StubServer s, Call c, String type, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject mark : s.where("collections", "uid", c.uid())) {
            JSONObject row = type.equals(mark.getString("type")) ? s.find(table, "id", mark.getString("id")) : null;
            if (row != null) {
                rows.add(row);
            }
        }
        return Rows.newestFirst(rows);
    }

    /**
     * One row per category the app asks for: its unread count is the number of its messages newer
     * than the newest one the app says it has read (new_msgid), and nMsg is its newest message.
     */
    static Object msgCls(StubServer s, Call c) {
        JSONArray types = StartApi.masterData(s).getJSONArray("msgType");
        JSONArray asked = c.body.getJSONArray("msgclsns");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; asked != null && i < asked.size(); i++) {
            String code = asked.getJSONObject(i).getString("type_code");
            String read = asked.getJSONObject(i).getString("new_msgid");
            List<JSONObject> msgs = Rows.newestFirst(s.where("msgs", "type_code", code));
            long unread = msgs.stream().filter(m -> read == null || read.isEmpty() || num(m) > Long.parseLong(read)).count();
            JSONObject row = new JSONObject();
            row.put("type_code", code);
            for (int t = 0; types != null && t < types.size(); t++) {
                if (code != null && code.equals(types.getJSONObject(t).getString("code"))) {
                    row.put("title", types.getJSONObject(t).getString("name"));
                }
            }
            row.put("ret", String.valueOf(unread));
            row.put("nMsg", msgs.isEmpty() ? null : msgs.get(0));
            rows.add(row);
        }
        return Reply.list(rows);
    }

    static Object upCtrbu(StubServer s, Call c) {
        String uid = c.uid();
        JSONObject post = new JSONObject();
        post.put("n_tl", c.need("n_tl", "请输入标题"));
        post.put("id", s.nextId("posts"));
        post.put("uid", uid);
        post.put("couid", c.str("couid"));
        JSONObject course = s.find("courses", "id", c.str("couid"));
        post.put("cou_title", course == null ? null : course.getString("title"));
        post.put("n_ct", c.str("n_ct"));
        post.put("isused", "0");
        post.put("p_date", Rows.today());
        s.table("posts").add(post);
        return post;
    }

    private static long num(JSONObject row) {
        String id = row.getString("id");
        return id != null && id.matches("\\d+") ? Long.parseLong(id) : 0;
    }
}
