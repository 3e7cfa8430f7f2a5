// Stand-in for the app's backend, which can't be had: a small HTTP server (JDK HttpServer + Gson)
// bound to 127.0.0.1 that serves the paths the app's screens call, computing every answer in memory
// from seed.json and from what the app sent. This file: start, routing and request parsing.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    /** One endpoint: returns the "data" of a success answer or throws Fail. */
    interface Api {
        JsonElement call(Req r);
    }

    /** A failure answer: {"code":code,"data":message}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        static Fail of(String message) {
            return new Fail("001", message);
        }
    }

    /** One request: normalised path, query + form/multipart fields, uploaded files. */
    static final class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Store.Upload> files = new HashMap<>();
        final Store st;

        Req(String path, Store st) {
            this.path = path;
            this.st = st;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String message) {
            String v = get(key);
            if (v.isEmpty()) throw Fail.of(message);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user the lt-id/lt-token pair names; none given gives null, a pair that does not match fails. */
        JsonObject optUser() {
            String id = get("lt-id"), token = get("lt-token");
            if (id.isEmpty() && token.isEmpty()) return null;
            JsonObject u = Store.find(st.users, id);
            if (u == null || token.isEmpty() || !token.equals(Store.s(u, "token"))) {
                throw new Fail("401", Store.NEED_LOGIN);
            }
            return u;
        }

        /** The logged-in user; the endpoint needs login. */
        JsonObject user() {
            JsonObject u = optUser();
            if (u == null) throw new Fail("401", Store.NEED_LOGIN);
            return u;
        }
    }

    private final HttpServer http;
    final Store store;
    private final Map<String, Api> routes = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/YiChaoApp/");
        UserApi.register(routes);
        HomeApi.register(routes);
        GoodsApi.register(routes);
        OrderApi.register(routes);
        AccountApi.register(routes);
        PartsOrderApi.register(routes);
        ListsApi.register(routes);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/YiChaoApp/", the app's BASE_URL. */
    public String baseUrl() {
        return store.base;
    }

    /** Reloads the seed: every change, login, upload and order goes back to the start. */
    public void reset() {
        synchronized (store) {
            store.load();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            for (String prefix : new String[]{"/YiChaoApp", "/app"}) {
                if (path.equals(prefix) || path.startsWith(prefix + "/")) {
                    path = path.substring(prefix.length());
                    break;
                }
            }
            path = path.replaceAll("^/|/$", "");
            if (path.startsWith("files/")) {
                serveFile(ex, URLDecoder.decode(path.substring(6), "UTF-8"));
                return;
            }
            Req r = new Req(path, store);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            JsonObject answer = new JsonObject();
            synchronized (store) {
                Api api = routes.get(path);
                try {
                    if (api == null) throw new Fail("404", "接口不存在: " + path);
                    JsonElement data = api.call(r);
                    answer.addProperty("code", "000");
                    answer.add("data", data);
                } catch (Fail f) {
                    answer.addProperty("code", f.code);
                    answer.addProperty("data", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject answer = Store.obj("code", "500", "data", "服务器内部错误: " + e);
            send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.Upload file;
        synchronized (store) {
            file = store.file(name);
        }
        if (file == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, file.type, file.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become params, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = headerValue(headers, "name"), filename = headerValue(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    String type = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                    }
                    r.files.put(name, new Store.Upload(filename, type, data));
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
