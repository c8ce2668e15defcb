package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * speaks the app's protocol. POST mobileApp/&lt;name&gt; with the form fields reqStr (JSON, the
 * token inside), md5Str, appid and, for multipart requests, file parts; the reply is the app's
 * Result JSON {rspCode, rspMsg, result, list}. Its data come from the seed files in stubs/server/seed
 * (each a JSON object of tables; a table named in several files gets the rows of all); every answer is computed from that data and the request, and
 * what a request writes shows in later queries. Files under stubs/server/resource are served
 * under /resource/.
 */
public class StubServer {

    /** Handles one endpoint: returns the reply, or throws Reply.Fail. */
    public interface Handler {
        Object handle(Call call);
    }

    public static final int PAGE_SIZE = 20;

    /** The tables: name to rows, in lists that handlers write while tests read them. */
    public final Map<String, JSONArray> db = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Every call received, newest last: tests check what the app sent. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final File home;
    private HttpServer http;

    public StubServer(File home) {
        this.home = home;
        reset();
        Endpoints.registerAll(this);
    }

    /** Back to the seed data, with no calls recorded. */
    public void reset() {
        db.clear();
        for (File f : listFiles(new File(home, "seed"))) {
            JSONObject tables = JSON.parseObject(read(f));
            for (String t : tables.keySet()) {
                table(t).addAll(tables.getJSONArray(t));
            }
        }
        calls.clear();
    }

    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public JSONArray table(String name) {
        return db.computeIfAbsent(name, k -> new JSONArray(new CopyOnWriteArrayList<>()));
    }

    /** The first row of the table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.toString().equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the table whose field equals the value. */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.toString().equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new id for the table: one more than the largest numeric id in it. */
    public String nextId(String table) {
        return nextId(table, "id", "");
    }

    /** A new value of the form prefix + number for the table's field: one more than the largest. */
    public String nextId(String table, String field, String prefix) {
        long max = 0;
        for (Object o : table(table)) {
            String v = ((JSONObject) o).getString(field);
            if (v != null && v.matches(prefix + "\\d+")) {
                max = Math.max(max, Long.parseLong(v.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    public Call lastCall(String name) {
        Call last = null;
        for (Call call : calls) {
            if (call.name.equals(name)) {
                last = call;
            }
        }
        return last;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            respond(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    private void respond(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (path.startsWith("/resource/")) {
            File f = new File(home, path.substring(1));
            if (f.isFile() && f.getCanonicalPath().startsWith(new File(home, "resource").getCanonicalPath())) {
                out = Files.readAllBytes(f.toPath());
                type = Files.probeContentType(f.toPath());
            } else {
                status = 404;
                out = new byte[0];
            }
        } else if (path.startsWith("/mobileApp/") && handlers.containsKey(path.substring(11))) {
            Call call = new Call(this, path.substring(11), ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            calls.add(call);
            out = call.reply(handlers.get(call.name)).getBytes(StandardCharsets.UTF_8);
        } else {
            System.err.println("stub server: no endpoint " + path);
            status = 404;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File[] listFiles(File dir) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return new File[0];
        }
        java.util.Arrays.sort(files);
        return files;
    }

    /** Runs the server on its own: java stubserver.StubServer [port] [home]. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(new File(args.length > 1 ? args[1] : "stubs/server"))
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.baseUrl());
    }
}
