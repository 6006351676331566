/*
 * Stand-in for the app's backend (the car-sharing server that also commands the cars): a small HTTP
 * server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) answering the app's endpoints from
 * stubs/backend/data.json and the in-memory State the requests change. Not a rebuild of the real
 * server; it answers as the app's beans read it: {"status":{"code","msg","success"},"data":...},
 * code "ic0001" success, "ic0002" not logged in.
 *
 * Each area registers its paths (relative to /app, as YwxUrls names them) in the route table:
 * UserApi, CompanyApi (/company, /sys, /helpCenter), LocationApi, CarApi. A later area is one more
 * class with a register(BackendServer) method, called from start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Prefix of the app's paths (YwxUrls.baseUrl ends in /app). */
    public static final String APP = "/app";

    /** One endpoint: returns a Map (sent as JSON), a String (sent as HTML) or a byte[] (a file). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public final JsonObject data;
    public final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    private BackendServer(JsonObject data) {
        this.data = data;
        this.state = new State();
    }

    /** Starts the stand-in on a free port of 127.0.0.1 with the data of backend/data.json. */
    public static BackendServer start() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        JsonObject data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        in.close();
        BackendServer backend = new BackendServer(data);
        UserApi.register(backend);
        CompanyApi.register(backend);
        LocationApi.register(backend);
        CarApi.register(backend);
        OrderApi.register(backend);
        CarControlApi.register(backend);
        CampaignApi.register(backend);
        ReservationApi.register(backend);
        SearchApi.register(backend);
        FileApi.register(backend);
        PayApi.register(backend);
        PhotoApi.register(backend);
        ReturnApi.register(backend);
        PersonCenterApi.register(backend);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.serve(exchange);
            }
        });
        backend.server.setExecutor(Executors.newCachedThreadPool());
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's ywx.server setting. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** Registers a path relative to /app. */
    public void route(String path, Route route) {
        routes.put(APP + path, route);
    }

    /** The route registered for a path relative to /app, or null. */
    public Route routeOf(String path) {
        return routes.get(APP + path);
    }

    /** Registers every path under an absolute prefix such as "/h5/" (outside /app). */
    public void routeUnder(String prefix, Route route) {
        routes.put(prefix + "*", route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path);
        for (int cut = path.lastIndexOf('/'); route == null && cut >= 0; cut = path.lastIndexOf('/', cut - 1)) {
            route = routes.get(path.substring(0, cut + 1) + "*");
        }
        int code = 200;
        Object answer;
        try {
            if (route == null) {
                code = 404;
                answer = fail("404", "no such endpoint: " + path);
            } else {
                synchronized (state) {
                    answer = route.handle(new Request(exchange, state));
                }
            }
        } catch (Exception e) {
            code = 500;
            answer = fail("500", String.valueOf(e));
        }
        boolean html = answer instanceof String;
        boolean file = answer instanceof byte[];
        byte[] body = file ? (byte[]) answer : (html ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream"
                : (html ? "text/html" : "application/json") + ";charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static Map<String, Object> status(String code, String msg, boolean success) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("msg", msg);
        status.put("success", success);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        return answer;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = status("ic0001", "成功", true);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    public static Map<String, Object> fail(String code, String msg) {
        return status(code, msg, false);
    }

    public static Map<String, Object> notLoggedIn() {
        return status("ic0002", "未登录", false);
    }
}
