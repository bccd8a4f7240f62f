package com.zenvevel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: answers {@code POST /HZXS?op=NAME} with a JSON body, replying
 * {"code":0,"msg":"","data":X} (code != 0 and data null on error), from an in-memory {@link Store}.
 * Binds 127.0.0.1 only. Ops are registered by name ({@link #op}); each part adds its own.
 */
public final class Server {
    public static final int DEFAULT_PORT = 8087;
    /** The request header carrying the session token returned by Login as {@code userid}. */
    public static final String SESSION_HEADER = "UserId";

    /** An answer written as is, without the envelope (e.g. QueryPrivateAction). */
    public static final class Raw {
        final JsonElement json;

        public Raw(JsonElement json) {
            this.json = json;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    private Server(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        CommonOps.install(this);
        SettingOps.install(this);
        DynamicOps.install(this);
        MsgOps.install(this);
        EnvironmentOps.install(this);
        HzxsOps.install(this);
        PersonOps.install(this);
        AttendanceOps.install(this);
        BimOps.install(this);
        SafeOps.install(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh copy of the seed data. */
    public static Server start(int port) throws IOException {
        return start(port, Store.seeded());
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) over the given store. */
    public static Server start(int port, Store store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        Server server = new Server(http, store);
        http.createContext("/HZXS", server::serve);
        http.createContext("/BackstageManagement", server::serve);
        http.createContext("/apk/", HzxsOps::apk);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String p = System.getProperty("server.port");
        if (p == null || p.trim().isEmpty()) p = System.getenv("HZXS_SERVER_PORT");
        int port = p == null || p.trim().isEmpty() ? DEFAULT_PORT : Integer.parseInt(p.trim());
        Server server = start(port);
        System.out.println("HZXS stand-in server at " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is given, e.g. http://127.0.0.1:8087/ (calls go to base + "HZXS?op=..."). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** Serves other requests under the path (e.g. GET of uploaded files). */
    public void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /** Registers (or replaces) the handler of an op. */
    public Server op(String name, Op handler) {
        synchronized (ops) {
            ops.put(name, handler);
        }
        return this;
    }

    // ---- sessions -----------------------------------------------------------------------------

    /** Opens a session for the account; returns its new random token. */
    public String openSession(int accountId) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b & 0xff));
        sessions.put(token.toString(), accountId);
        return token.toString();
    }

    /** Ends the session; false when the token named none. */
    public boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** The live session of the token, or null. */
    public Session session(String token) {
        Integer accountId = token == null ? null : sessions.get(token);
        return accountId == null ? null : new Session(token, accountId);
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        JsonElement answer;
        try {
            String opName = queryParam(ex.getRequestURI().getRawQuery(), "op");
            Op op;
            synchronized (ops) {
                op = opName == null ? null : ops.get(opName);
            }
            if (op == null) throw new ApiException(ApiException.UNKNOWN_OP, "unknown op " + opName);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.startsWith("multipart/form-data")
                    ? readParts(type, ex.getRequestBody()) : readBody(ex.getRequestBody());
            Session session = session(ex.getRequestHeaders().getFirst(SESSION_HEADER));
            Object data;
            synchronized (store) {
                data = op.handle(body, session);
                answer = data instanceof Raw ? ((Raw) data).json : envelope(0, "", GSON.toJsonTree(data));
            }
        } catch (ApiException e) {
            answer = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope(ApiException.SERVER_ERROR, "服务器错误: " + e, null);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {"code":code,"msg":msg,"data":data}. */
    public static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject readBody(InputStream in) throws IOException, ApiException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new ApiException(ApiException.BAD_REQUEST, "请求格式错误");
    }

    /**
     * A multipart/form-data body as {name: value} for fields and
     * {name: [{"file_name": the file's name, "data": its bytes in base64}, ...]} for files.
     */
    private static JsonObject readParts(String type, InputStream in) throws IOException, ApiException {
        String boundary = attr(type, "boundary");
        if (boundary == null) throw new ApiException(ApiException.BAD_REQUEST, "请求格式错误");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged
        String all = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        JsonObject out = new JsonObject();
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = new String(part.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name == null) continue;
            if (file == null) {
                out.addProperty(name, new String(content, StandardCharsets.UTF_8));
                continue;
            }
            JsonObject f = new JsonObject();
            f.addProperty("file_name", file);
            f.addProperty("data", Base64.getEncoder().encodeToString(content));
            if (!out.has(name)) out.add(name, new JsonArray());
            out.getAsJsonArray(name).add(f);
        }
        return out;
    }

    /** The value of key="value" (or key=value;) in a header. */
    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=(\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(3);
    }

    private static String queryParam(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }
}
