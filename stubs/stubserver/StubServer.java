// Stand-in for the app's own server (the backend behind the *.example:8081 host names, which no
// registry serves): the JDK's HTTP server on 127.0.0.1:8081 with Gson, answering one handler set
// under both /api/ and /xz/. The JVM maps the app's host names here with -Djdk.net.hosts.file=stubs/hosts.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Contract (what the app reads): always HTTP 200 with {"code": int, "content": string}; code 0 is a
 * failure whose content is the message; on success content is a message, a number as text or the
 * JSON text of an object or list. An empty page is code 0 "没有数据"; pages hold 30 rows from page 0.
 * No caching headers are sent. Forms come as POST bodies or GET queries (UTF-8).
 */
public final class StubServer {

    public static final int PORT = 8081;
    static final String EMPTY = "没有数据";

    /** One endpoint: returns a message (String), a number, an object or list to send as JSON text,
     *  a {@link Coded} or a {@link Raw} reply; throws {@link Fail} for code 0. */
    interface Api {
        Object call(Store st, Req q);
    }

    /** A code-0 answer. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    /** A success answer with a code other than 1. */
    static final class Coded {
        final int code;
        final String content;

        Coded(int code, String content) {
            this.code = code;
            this.content = content;
        }
    }

    /** A reply sent as it is (bare JSON, pages, images). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(String json) {
            return new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request: its path below the prefix and its query and form parameters. */
    static final class Req {
        final String path;
        final Map<String, String> p;

        Req(String path, Map<String, String> p) {
            this.path = path;
            this.p = p;
        }

        String str(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String need(String key, String message) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(message);
            return v;
        }

        Integer integer(String key) {
            try {
                return Integer.valueOf(p.get(key).trim());
            } catch (RuntimeException e) {
                return null;
            }
        }

        int num(String key, int def) {
            Integer v = integer(key);
            return v == null ? def : v;
        }

        int page() {
            return Math.max(0, num("page", 0));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Api> ROUTES = new HashMap<>();
    private static StubServer instance;

    static {
        UserApi.routes(ROUTES);
        QuesApi.routes(ROUTES);
        InfoApi.routes(ROUTES);
    }

    /** This JVM's server when it was started by another class loader's copy of this class. */
    private final Class<?> shared;
    private Store store;

    private StubServer(Class<?> shared) {
        this.shared = shared;
    }

    /**
     * Starts the server once per JVM and returns it. Robolectric loads this class again in each
     * sandbox; such a copy hands the start to the copy of the system class loader, so one server
     * and one state serve every sandbox.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            ClassLoader system = ClassLoader.getSystemClassLoader();
            Class<?> shared = null;
            if (StubServer.class.getClassLoader() != system) {
                try {
                    shared = Class.forName(StubServer.class.getName(), true, system);
                    shared.getMethod("start").invoke(null);
                } catch (ReflectiveOperationException | LinkageError e) {
                    shared = null;
                }
            }
            StubServer s = new StubServer(shared);
            if (shared == null) s.listen();
            instance = s;
        }
        return instance;
    }

    /** Forgets everything the app sent: the state is the seed again. */
    public static synchronized void reset() {
        StubServer s = start();
        if (s.shared != null) {
            try {
                s.shared.getMethod("reset").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            synchronized (s) {
                s.store = new Store(new File("stubs/seed.json"));
            }
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/api/ and /xz/");
    }

    private void listen() {
        store = new Store(new File("stubs/seed.json"));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), PORT), 50);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            http.createContext("/api/", this::handle);
            http.createContext("/xz/", this::handle);
            http.start();
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server: cannot listen on 127.0.0.1:" + PORT, e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw reply;
        String path = "";
        try {
            String raw = ex.getRequestURI().getRawPath();
            path = decode(raw.substring(raw.indexOf('/', 1) + 1));
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            synchronized (this) {
                reply = answer(new Req(path, params));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(0, "服务器错误：" + e);
        }
        System.out.println("[stubserver] " + ex.getRequestMethod() + " " + path + " -> " + reply.status + " "
                + (reply.type.startsWith("application/json") ? abbreviate(new String(reply.body, StandardCharsets.UTF_8)) : reply.type));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        ex.close();
    }

    private Raw answer(Req q) {
        byte[] image = store.images.get(q.path);
        if (image != null) return new Raw(200, "image/" + Store.imageType(image).replace("jpg", "jpeg"), image);
        if (q.path.startsWith("upload/") || q.path.startsWith("seed/")) return new Raw(404, "text/plain", new byte[0]);
        Api api = ROUTES.get(q.path);
        if (api == null) return envelope(0, "接口不存在：" + q.path);
        try {
            Object r = api.call(store, q);
            if (r instanceof Raw) return (Raw) r;
            if (r instanceof Coded) return envelope(((Coded) r).code, ((Coded) r).content);
            if (r instanceof String) return envelope(1, (String) r);
            if (r instanceof Number) return envelope(1, String.valueOf(r));
            return envelope(1, GSON.toJson(r));
        } catch (Fail f) {
            return envelope(0, f.getMessage());
        }
    }

    static Raw envelope(int code, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("content", content);
        return Raw.json(GSON.toJson(o));
    }

    /** A small HTML page: a title and paragraphs, with extra raw HTML after them. */
    static Raw html(String title, List<String> paragraphs, String extra) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(title))
                .append("</title></head><body><h2>").append(esc(title)).append("</h2>");
        for (String p : paragraphs) b.append("<p>").append(esc(p)).append("</p>");
        b.append(extra).append("</body></html>");
        return new Raw(200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** Rows {@code page*30 …} of the list. */
    static <T> List<T> page(List<T> all, int page) {
        int from = page * Store.PAGE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Store.PAGE)));
    }

    /** A page of rows, or the empty-page failure. */
    static <T> List<T> rows(List<T> page) {
        if (page.isEmpty()) throw new Fail(EMPTY);
        return page;
    }

    static Store.User user(Store st, Req q, String key) {
        Integer id = q.integer(key);
        if (id == null || id <= 0) throw new Fail("请先登录");
        Store.User u = st.users.get((long) id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            else if (!pair.isEmpty()) into.put(decode(pair), "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String abbreviate(String s) {
        return s.length() > 160 ? s.substring(0, 160) + "…" : s;
    }
}
