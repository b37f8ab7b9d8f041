/*
 * Stand-in for the app's REST backend, for running and testing the app on this machine.
 * This file holds the HTTP side: start/stop, routing, body parsing, sessions and the reply envelope.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves every endpoint of GetDataService on 127.0.0.1 from in-memory state seeded by
 * stubs/backend/seed.json (path relative to the working directory; system property
 * "backend.seed" overrides it). Success is HTTP 200 with the envelope
 * {service_name, message, global_error:"", error:[], data, response_code:200}; a business error
 * is HTTP 500 with global_error and error:{field:msg}; a missing or unknown session_key header is
 * HTTP 401 "Unauthorized".
 * <p>
 * A test does {@code BackendServer server = new BackendServer(0);}, points the app at
 * {@code server.baseUrl()}, reads what the app stored with {@code server.state()}, and ends with
 * {@code server.stop()}.
 */
public class BackendServer {

    /** Answers the data of the envelope; throws Fail for a business error. */
    interface Handler {
        JsonElement handle(Req r);
    }

    /** A business error: HTTP 500 with global_error = message and error = {field: message}. */
    static class Fail extends RuntimeException {
        final String field;

        Fail(String field, String message) {
            super(message);
            this.field = field;
        }
    }

    /** One request: its parameters from any body type, uploaded files, and the session's user. */
    static class Req {
        final JsonObject p = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Store.User user;
        String session;
        String message = "Success";

        String s(String key) {
            return Store.s(p, key).trim();
        }

        JsonArray list(String key) {
            JsonElement e = p.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    private static class Route {
        final boolean session;
        final Handler handler;

        Route(boolean session, Handler handler) {
            this.session = session;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    final Store store;

    /** Starts on the given port of 127.0.0.1 (0 = a free port) with the seed data loaded. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(System.getProperty("backend.seed", "stubs/backend/seed.json"), baseUrl());
        UserApi.register(this);
        FantasyApi.register(this);
        FinanceApi.register(this);
        server.createContext("/", this::serve);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** All state (users, sessions, lineups, joins, contests, orders, transactions, notifications) as JSON, for tests. */
    public JsonObject state() {
        synchronized (store) {
            Gson gson = new Gson();
            JsonObject o = new JsonObject();
            o.add("users", gson.toJsonTree(store.users));
            o.add("sessions", gson.toJsonTree(store.sessions));
            o.add("contests", gson.toJsonTree(store.contests));
            o.add("lineups", gson.toJsonTree(store.lineups));
            o.add("joins", gson.toJsonTree(store.joins));
            o.add("orders", gson.toJsonTree(store.orders));
            o.add("transactions", gson.toJsonTree(store.transactions));
            o.add("notifications", gson.toJsonTree(store.notifications));
            o.add("uploads", gson.toJsonTree(store.uploads.keySet()));
            return o;
        }
    }

    /** A new session for the user with this email, as login would give, for tests that skip the login screen. */
    public String sessionFor(String email) {
        synchronized (store) {
            return store.newSession(store.userBy("email", email));
        }
    }

    void on(String path, boolean session, Handler handler) {
        routes.put(path, new Route(session, handler));
    }

    // ------------------------------------------------------------------------------ HTTP

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        try {
            Req r = parse(x);
            synchronized (store) {
                byte[] upload = path.startsWith("uploads/") ? store.uploads.get(path.substring(8)) : null;
                if (upload != null) {
                    x.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                    x.sendResponseHeaders(200, upload.length);
                    x.getResponseBody().write(upload);
                    return;
                }
                Route route = routes.get(x.getRequestMethod() + " " + path);
                if (route == null) {
                    reply(x, 404, error(404, path, "Not found", "path"));
                    return;
                }
                r.session = x.getRequestHeaders().getFirst("session_key");
                r.user = r.session == null ? null : store.user(store.sessions.get(r.session));
                if (route.session && r.user == null) {
                    reply(x, 401, error(401, path, "Unauthorized", "session_key"));
                    return;
                }
                JsonElement data;
                try {
                    data = route.handler.handle(r);
                } catch (Fail f) {
                    reply(x, 500, error(500, path, f.getMessage(), f.field));
                    return;
                } catch (RuntimeException e) {
                    reply(x, 500, error(500, path, "Bad request: " + e, "request"));
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("service_name", path);
                body.addProperty("message", r.message);
                body.addProperty("global_error", "");
                body.add("error", new JsonArray());
                body.add("data", data);
                body.addProperty("response_code", 200);
                reply(x, 200, body);
            }
        } finally {
            x.close();
        }
    }

    private static JsonObject error(int status, String path, String message, String field) {
        JsonObject body = new JsonObject();
        body.addProperty("service_name", path);
        body.addProperty("message", message);
        body.addProperty("global_error", message);
        JsonObject error = new JsonObject();
        error.addProperty(field, message);
        body.add("error", error);
        body.add("data", new JsonObject());
        body.addProperty("response_code", status);
        return body;
    }

    private static void reply(HttpExchange x, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        x.sendResponseHeaders(status, bytes.length);
        OutputStream out = x.getResponseBody();
        out.write(bytes);
    }

    /** Reads the body by its look: multipart, form-urlencoded or JSON (empty = {}). */
    private static Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        byte[] body = readAll(x.getRequestBody());
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String file = attribute(headers, "filename");
                if (file != null) {
                    r.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    r.fileNames.put(name, file);
                } else if (name != null) {
                    r.p.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    r.p.addProperty(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        } else if (!text.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                r.p.add(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    /** The value of name="..." in a part's headers (the filename key included), or null. */
    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
