package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own API server, which is not in the tree: an in-memory HTTP server on
 * 127.0.0.1 (a free port) that serves the endpoints of the app's Retrofit interfaces
 * (com.zalletia.letsgo.network.**) from seed.json and the requests it gets, with the same
 * conventions the client reads: snake_case bodies, bare objects and arrays, errors as non-2xx
 * {status, message}, "Authorization: Token token=md5(key_string + Device-Id)" (401 when it matches
 * no session), page/limit paging and Link headers. The same server stands in for WeChat's OAuth
 * endpoints (/sns/...) and for Qiniu's upload host (form and block uploads at /, files served
 * under /uploads/). The start command and the tests start it in-process with {@link #shared()},
 * which points the app's setting (system property letsgo.server, read by config.ApiConfig) at it.
 */
public class Backend {
    static final ObjectMapper JSON = new ObjectMapper();

    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private static Backend shared;

    public Backend() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        new ContentRoutes(this, store);
        new PostRoutes(this, store);
        new UserRoutes(this, store);
        new OrderRoutes(this, store);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** One server for this class loader, started on first use; sets letsgo.server to it. */
    public static synchronized Backend shared() throws IOException {
        if (shared == null) {
            shared = new Backend();
            System.setProperty("letsgo.server", shared.url());
        }
        return shared;
    }

    public String url() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The text messages the SMS gateway would have sent to this number, newest last. */
    public List<String> smsSentTo(String mobile) {
        return store.smsOutbox(mobile);
    }

    /** What the WeChat app hands the client after its user agrees: a code for this account. */
    public String wechatCode(String openid) {
        return store.issueWechatCode(openid);
    }

    /** Ends the user's sessions, as the server does when they expire: their tokens get 401 from then on. */
    public void endSessions(int user) {
        synchronized (store) {
            store.sessions.values().removeIf(id -> id == user);
        }
    }

    /** Changes a table of the server's data (its seed rows and added ones), as the server's operators would. */
    public void change(String table, Consumer<List<ObjectNode>> edit) {
        synchronized (store) {
            edit.accept(store.table(table));
        }
    }

    // ---- routing

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)\\}").matcher(path);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            }
            m.appendTail(re);
            pattern = Pattern.compile(re.toString());
        }
    }

    /** Registers a handler; {name} in the path matches one segment, {name*} the rest. The first route that matches wins. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A reply with its own status, type or headers (anything else a handler returns is JSON with 200). */
    static class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, Object value) throws IOException {
            Reply r = new Reply();
            r.status = status;
            r.body = JSON.writeValueAsBytes(value);
            return r;
        }

        static Reply bytes(String type, byte[] body) {
            Reply r = new Reply();
            r.type = type;
            r.body = body;
            return r;
        }
    }

    /** Ends a request with a non-2xx status and {status, message}. */
    static class Fail extends RuntimeException {
        final int code;
        final String status;

        Fail(int code, String status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    static Fail notFound(String what) {
        return new Fail(404, "error", what + " not found");
    }

    static Fail invalid(String message) {
        return new Fail(400, "fail", message);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex, readAll(ex.getRequestBody()));
            reply = dispatch(req);
        } catch (Fail f) {
            ObjectNode err = JSON.createObjectNode().put("status", f.status).put("message", f.getMessage());
            reply = Reply.json(f.code, err);
        } catch (Exception e) {
            ObjectNode err = JSON.createObjectNode().put("status", "error").put("message", String.valueOf(e));
            reply = Reply.json(500, err);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach(ex.getResponseHeaders()::set);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            for (int i = 0; i < route.names.size(); i++) {
                req.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            Object out;
            synchronized (store) { // one request at a time: the handlers share the store's state
                store.authenticate(req);
                out = route.handler.handle(req);
            }
            if (out instanceof Reply) return (Reply) out;
            return Reply.json(200, out == null ? JSON.createObjectNode() : out);
        }
        if (pathKnown) throw new Fail(405, "error", req.method + " not allowed on " + req.path);
        throw notFound(req.path);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One request: method, path, query and form fields, path variables, headers, body, and its user. */
    static class Req {
        final String method;
        final String path;
        final String query;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;
        /** The signed-in user, set from the Authorization header; null without one. */
        Integer user;

        Req(HttpExchange ex, byte[] body) throws IOException {
            this.ex = ex;
            this.body = body;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            query = ex.getRequestURI().getRawQuery();
            parseForm(query);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Text parts go to params, parts with a filename to files. */
        private void parseMultipart(String boundary) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), bytes);
                else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String str(String name) {
            String v = params.containsKey(name) ? params.get(name) : vars.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int num(String name, int fallback) {
            String v = str(name);
            try {
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw invalid(name + " is not a number: " + v);
            }
        }

        int id(String name) {
            return num(name, -1);
        }

        int page() {
            return Math.max(1, num("page", 1));
        }

        /** limit=0 (or none) means the server's page size. */
        int limit(int fallback) {
            int limit = num("limit", 0);
            return limit <= 0 ? fallback : limit;
        }

        JsonNode json() throws IOException {
            if (body.length == 0) return JSON.createObjectNode();
            return JSON.readTree(body);
        }

        ObjectNode object() throws IOException {
            JsonNode node = json();
            if (!node.isObject()) throw invalid("a JSON object is expected");
            return (ObjectNode) node;
        }

        int requireUser() {
            if (user == null) throw new Fail(401, "error", "not authenticated");
            return user;
        }

        /** This server's URL for the same path with other query values. */
        String urlWith(String base, Map<String, String> changes) {
            Map<String, String> q = new LinkedHashMap<>();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            q.putAll(changes);
            StringBuilder sb = new StringBuilder(base).append(path);
            String sep = "?";
            for (Map.Entry<String, String> e : q.entrySet()) {
                sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
                sep = "&";
            }
            return sb.toString();
        }
    }
}
