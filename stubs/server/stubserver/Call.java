package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server: its form fields, files and the JSON body from reqStr.
 */
public class Call {

    public final StubServer server;
    public final String name;
    public final Map<String, String> form = new HashMap<>();
    /** File parts by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final JSONObject body;

    Call(StubServer server, String name, String contentType, byte[] raw) {
        this.server = server;
        this.name = name;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else {
            parseForm(new String(raw, StandardCharsets.UTF_8));
        }
        JSONObject parsed = form.get("reqStr") == null ? null : JSON.parseObject(form.get("reqStr"));
        body = parsed == null ? new JSONObject() : parsed;
    }

    public String str(String field) {
        return body.getString(field);
    }

    /** The body field, failing with the given message when it is empty. */
    public String need(String field, String msg) {
        String v = str(field);
        if (v == null || v.trim().isEmpty()) {
            throw new Reply.Fail("1", msg);
        }
        return v;
    }

    /** The user whose token the request carries; without one, or with an unknown one, "-1". */
    public JSONObject user() {
        JSONObject u = server.find("users", "token", str("token"));
        if (u == null) {
            throw new Reply.Fail("-1", "登录信息过期，请重新登录");
        }
        return u;
    }

    public String uid() {
        return user().getString("uid");
    }

    /** The 1-based page of the rows that the request asks for (PAGE_SIZE a page). */
    public <T> List<T> page(List<T> rows) {
        String p = str("page");
        int page = p == null || !p.matches("\\d+") ? 1 : Math.max(1, Integer.parseInt(p));
        int from = Math.min(rows.size(), (page - 1) * StubServer.PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + StubServer.PAGE_SIZE)));
    }

    String reply(StubServer.Handler handler) {
        Reply r;
        try {
            String token = str("token");
            if (token != null && !token.isEmpty()) {
                user();
            }
            Object out = handler.handle(this);
            r = out instanceof Reply ? (Reply) out : Reply.ok(out);
        } catch (Reply.Fail f) {
            r = Reply.fail(f.code, f.getMessage());
        }
        return JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect);
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(raw, sep, start);
            if (next < 0 || start >= raw.length) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String fieldName = attr(head, "name");
            if (head.contains("filename=")) {
                files.put(fieldName, content);
            } else {
                form.put(fieldName, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
