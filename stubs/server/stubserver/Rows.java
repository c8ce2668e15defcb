package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Pieces the area files share: dates, newest-first order, addresses of served files, a
 * user's own rows, users as others see them and the collect marks that opCol writes.
 */
final class Rows {

    private Rows() {
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** The rows of the table in a list of their own. */
    static List<JSONObject> all(StubServer s, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table(table)) {
            rows.add((JSONObject) o);
        }
        return rows;
    }

    /** Rows are appended as they are written, so the newest are last: the list turned round. */
    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    static JSONObject pair(String code, String name) {
        JSONObject p = new JSONObject();
        p.put("code", code);
        p.put("name", name);
        return p;
    }

    /** A path on this server ("/resource/...") as a full address; anything else as it is. */
    static String url(StubServer s, String path) {
        return path != null && path.startsWith("/") ? s.baseUrl() + path.substring(1) : path;
    }

    /** The user as the app stores it for the logged-in user (USERINFO): everything but the password. */
    static JSONObject account(JSONObject user) {
        JSONObject out = (JSONObject) user.clone();
        out.remove("password");
        return out;
    }

    /** What others may see of a user. */
    static JSONObject pub(JSONObject user) {
        JSONObject p = new JSONObject();
        p.put("uid", user.getString("uid"));
        p.put("nickName", user.getString("nickName"));
        p.put("headImg", user.getString("headImg"));
        return p;
    }

    /** The uid of the request's token, or null when it carries none. */
    static String caller(Call c) {
        return blank(c.str("token")) ? null : c.uid();
    }

    /** The row of the user's table whose key equals the id; failing with the message when there is none. */
    static JSONObject own(StubServer s, String table, String key, String id, String uid, String msg) {
        for (JSONObject row : s.where(table, "uid", uid)) {
            if (id != null && id.equals(row.getString(key))) {
                return row;
            }
        }
        throw new Reply.Fail("1", msg);
    }

    /** The user's collect mark (opCol) of the type on the id, or null. */
    static JSONObject mark(StubServer s, String uid, String type, String id) {
        for (JSONObject mark : s.where("collections", "uid", uid)) {
            if (type.equals(mark.getString("type")) && id.equals(mark.getString("id"))) {
                return mark;
            }
        }
        return null;
    }
}
