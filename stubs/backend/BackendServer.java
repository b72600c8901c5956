// Stand-in for the app's backend (the real service is not available): answers computed from a JSON data file.
// Each route answers {"status":0,"data":...}; see route(). Run: java -cp gson.jar:<classes> backend.BackendServer [data.json] [port]
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer lastServer;
    private static ExecutorService lastExecutor;

    /** Starts a server on 127.0.0.1:port (0 = any free port) and returns its base URL. */
    public static synchronized String start(File dataFile, int port) {
        Handler handler = new Handler(dataFile);
        synchronized (handler) { handler.reloadIfChanged(); } // fail fast on a missing or broken data file
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", handler);
            server.setExecutor(executor);
            // The JDK's dispatcher thread inherits daemon status from its creator: start it from a daemon thread.
            Thread starter = new Thread(server::start, "backend-stub-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            lastServer = server;
            lastExecutor = executor;
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            executor.shutdownNow();
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Stops the last started server. */
    public static synchronized void stop() {
        if (lastServer != null) { lastServer.stop(0); lastServer = null; }
        if (lastExecutor != null) { lastExecutor.shutdownNow(); lastExecutor = null; }
    }

    public static void main(String[] args) throws InterruptedException {
        File data = new File(args.length > 0 ? args[0] : "stubs/backend/data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        System.out.println(start(data, port));
        Thread.currentThread().join(); // server threads are daemons: keep the JVM alive
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static final class Handler implements HttpHandler {
        private final File file;
        private long loadedModified;
        private JsonObject data;

        Handler(File file) { this.file = file; }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            int code = 200;
            JsonObject body = new JsonObject();
            try {
                if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) throw new Fail(405, "method not allowed: " + ex.getRequestMethod());
                Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
                JsonElement result;
                synchronized (this) {
                    reloadIfChanged();
                    result = route(q.containsKey("r") ? q.get("r") : "", q);
                }
                body.addProperty("status", 0);
                body.add("data", result);
            } catch (Fail f) {
                code = f.code;
                body.addProperty("status", f.code);
                body.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                code = 500;
                body.addProperty("status", 500);
                body.addProperty("msg", String.valueOf(e));
            }
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        }

        void reloadIfChanged() {
            long modified = file.lastModified();
            if (data != null && modified == loadedModified) return;
            try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(r).getAsJsonObject();
                loadedModified = modified;
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read data file " + file, e);
            }
        }

        private JsonElement route(String r, Map<String, String> q) {
            switch (r) {
                case "home/agg-class": return list("categories");
                case "home/classify": return list("home_classify");
                case "home/hot-words": return list("hot_words");
                case "ddq/sessions": return list("ddq_sessions");
                case "home/float-ad": return orNull(data.get("float_ad"));
                case "app/version": return orNull(data.get("app_version"));
                case "home/pick": {
                    JsonArray picked = new JsonArray();
                    BigDecimal saving = BigDecimal.ZERO;
                    for (JsonElement e : list("goods")) {
                        JsonObject g = e.getAsJsonObject();
                        if (g.has("pick") && !g.get("pick").isJsonNull() && g.get("pick").getAsBoolean()) {
                            picked.add(g);
                            saving = saving.add(num(g, "original_price")).subtract(num(g, "price"));
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.add("list", picked);
                    o.addProperty("saving", saving.setScale(0, RoundingMode.HALF_UP).longValue());
                    return o;
                }
                case "goods/list": {
                    String[] keys = {"cid", "session", "nine_cid"};
                    String keyword = param(q, "keyword").toLowerCase(Locale.ROOT);
                    boolean any = !keyword.isEmpty();
                    for (String k : keys) any |= !param(q, k).isEmpty();
                    if (!any) throw new Fail(400, "goods/list needs one of cid, session, nine_cid, keyword");
                    JsonArray out = new JsonArray();
                    outer:
                    for (JsonElement e : list("goods")) {
                        JsonObject g = e.getAsJsonObject();
                        for (String k : keys) {
                            if (!param(q, k).isEmpty() && !param(q, k).equals(str(g, k))) continue outer;
                        }
                        if (keyword.isEmpty() || str(g, "title").toLowerCase(Locale.ROOT).contains(keyword)) out.add(g);
                    }
                    return out;
                }
                case "search/suggest": {
                    String keyword = param(q, "keyword").toLowerCase(Locale.ROOT);
                    Set<String> titles = new LinkedHashSet<>();
                    for (JsonElement e : list("goods")) {
                        String title = str(e.getAsJsonObject(), "title");
                        if (!keyword.isEmpty() && titles.size() < 10 && title.toLowerCase(Locale.ROOT).contains(keyword)) titles.add(title);
                    }
                    return GSON.toJsonTree(titles);
                }
                case "nine/index": {
                    JsonObject o = new JsonObject();
                    o.add("navigation", list("nine_navigation"));
                    o.add("categories", list("nine_categories"));
                    return o;
                }
                case "user/login": return userView(user(param(q, "name")));
                case "user/info": return userView(user(param(q, "user")));
                case "user/favorites": return favorites(user(param(q, "user")));
                case "user/favorites-delete": {
                    JsonObject u = user(param(q, "user"));
                    Set<String> ids = new HashSet<>();
                    for (String id : param(q, "ids").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
                    if (ids.isEmpty()) throw new Fail(400, "missing ids");
                    Set<String> favs = ids(u, "favorites");
                    for (String id : ids) if (!favs.contains(id)) throw new Fail(400, "unknown favorite id: " + id);
                    u.add("favorites", without(u, "favorites", ids));
                    u.add("expired", without(u, "expired", ids));
                    return favorites(u);
                }
                default: throw new Fail(404, "unknown route: " + r);
            }
        }

        private JsonArray list(String key) {
            JsonElement e = data.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        private JsonObject user(String name) {
            if (name.isEmpty()) throw new Fail(400, "missing user");
            for (JsonElement e : list("users")) {
                if (name.equals(str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject();
            }
            throw new Fail(400, "unknown user: " + name);
        }

        private JsonArray favorites(JsonObject u) {
            Set<String> expired = ids(u, "expired");
            Map<String, JsonObject> goods = new HashMap<>();
            for (JsonElement e : list("goods")) goods.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            JsonArray out = new JsonArray();
            for (String id : ids(u, "favorites")) {
                JsonObject g = goods.get(id);
                if (g == null) continue; // favourite of goods no longer in the data: skipped
                JsonObject copy = g.deepCopy();
                copy.addProperty("expired", expired.contains(id) ? 1 : 0);
                out.add(copy);
            }
            return out;
        }
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : Arrays.asList("name", "logo", "saving")) o.add(k, orNull(u.get(k)));
        return o;
    }

    private static Set<String> ids(JsonObject o, String key) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) out.add(id.getAsString());
        return out;
    }

    private static JsonArray without(JsonObject o, String key, Set<String> remove) {
        JsonArray out = new JsonArray();
        for (String id : ids(o, key)) if (!remove.contains(id)) out.add(id);
        return out;
    }

    private static JsonElement orNull(JsonElement e) { return e == null ? JsonNull.INSTANCE : e; }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static BigDecimal num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static String param(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!q.containsKey(k)) q.put(k, v);
            }
        } catch (IllegalArgumentException | IOException e) {
            throw new Fail(400, "bad query string: " + raw);
        }
        return q;
    }
}
