package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: one HTTP server on the loopback address,
 * started in-process on a free port. The JVM's proxy settings (http.proxyHost / http.proxyPort)
 * send the app's fixed addresses (http://203.0.113.1:8081, http://203.0.113.10:8081, the pages on
 * 203.0.113.1 and keys.example) here, so nothing connects to the addresses the code names.
 *
 * Conventions: a route answers a JSON object with code (0 ok, 1 expired session, any other code:
 * the app shows description) and description; the user is known by the master header; the data
 * lives in memory, seeded from the plain data files in stubs/server/data (each a JSON object whose
 * top-level lists are merged), and {@link #reset()} seeds it again.
 */
public final class StandInServer {

    /** Answers one call: a JSONObject, or a {@link Reply} for pages and files. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A reply that is not JSON: a page, a picture, a file. */
    public static final class Reply {
        final String type;
        final byte[] body;

        public Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public static Reply html(String html) {
            return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by a route when the caller's session is not valid: the reply is code 1. */
    public static final class Expired extends Exception {
    }

    private static StandInServer sInstance;

    private final HttpServer mServer;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, Route> mPrefixRoutes = new LinkedHashMap<>();
    private final File mDataDir;
    private JSONObject mData;
    private final Map<String, byte[]> mPictures = new HashMap<>();

    /**
     * The server of this class loader, started at the first call, and the proxy settings pointed
     * at it on every call (a Robolectric sandbox of its own has a server of its own).
     */
    public static synchronized StandInServer start() throws IOException {
        if (sInstance == null) {
            sInstance = new StandInServer(new File(System.getProperty("standin.data", "stubs/server/data")));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sInstance.port()));
        return sInstance;
    }

    private StandInServer(File dataDir) throws IOException {
        mDataDir = dataDir;
        reset();
        // Pictures: the ones uploaded to the server, else the plain placeholder.
        routePrefix("/pic/", call -> {
            byte[] picture = mPictures.get(call.path());
            return new Reply("image/png", picture != null ? picture
                    : Files.readAllBytes(new File(mDataDir, "placeholder.png").toPath()));
        });
        KeyRoutes.register(this);
        CommunityRoutes.register(this);
        MoreRoutes.register(this);
        LifeRoutes.register(this);
        ServiceRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        RepairRoutes.register(this);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::serve);
        mServer.start();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** Seeds the data again from the data files: what earlier calls wrote is gone. */
    public synchronized void reset() throws IOException {
        JSONObject data = new JSONObject();
        File[] files = mDataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder: " + mDataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        try {
            for (File file : files) {
                JSONObject part = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, part.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        mData = data;
        mPictures.clear();
    }

    /** Keeps an uploaded picture and answers the URL it is served at. */
    public String putPicture(byte[] picture) {
        String path = "/pic/upload-" + (mPictures.size() + 1) + ".png";
        mPictures.put(path, picture);
        return "http://203.0.113.10:8081" + path;
    }

    /** The data in memory; routes read and change it. */
    public synchronized JSONObject data() {
        return mData;
    }

    public void route(String path, Route route) {
        mRoutes.put(path, route);
    }

    /** A route for every path that starts with the prefix (pictures, files). */
    public void routePrefix(String prefix, Route route) {
        mPrefixRoutes.put(prefix, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Call call = new Call(this, exchange, readParams(exchange));
            Route route = findRoute(call.path());
            Object answer;
            if (route == null) {
                status = 404;
                answer = Reply.html("not found: " + call.path());
            } else {
                synchronized (this) {
                    try {
                        answer = route.handle(call);
                    } catch (Expired e) {
                        answer = reply(1, "登录已失效，请重新登录");
                    }
                }
            }
            if (answer instanceof Reply) {
                type = ((Reply) answer).type;
                body = ((Reply) answer).body;
            } else {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Route findRoute(String path) {
        Route route = mRoutes.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> entry : mPrefixRoutes.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return route;
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(out.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** A reply object with code and description. */
    public static JSONObject reply(int code, String description) {
        try {
            return new JSONObject().put("code", code).put("description", description);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject ok() {
        return reply(0, "成功");
    }

    /** The entries of a list of the data: the list itself, so that changes stay. */
    public JSONArray list(String name) throws JSONException {
        if (!mData.has(name)) {
            mData.put(name, new JSONArray());
        }
        return mData.getJSONArray(name);
    }

    /** The entry of a list whose field has this value, or null. */
    public JSONObject find(String list, String field, Object value) throws JSONException {
        JSONArray array = list(list);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (String.valueOf(value).equals(item.optString(field))) {
                return item;
            }
        }
        return null;
    }

    /** One more than the largest value of the field in the list: the id of a new entry. */
    public int nextId(String list, String field) throws JSONException {
        JSONArray array = list(list);
        int max = 0;
        for (int i = 0; i < array.length(); i++) {
            max = Math.max(max, array.getJSONObject(i).optInt(field));
        }
        return max + 1;
    }
}
