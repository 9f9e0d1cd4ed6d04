// Stand-in for the app's backend API (the real server can't be had): the JDK's HTTP server with
// in-memory state seeded from data/seed; the route groups (*Routes) do the work.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Form POSTs to /PATH, each answered with {"code":0,"msg":"","data":...}; an unknown path gets code 404. */
public class BackendServer {
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private final Store store = new Store();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        Routes[] all = {new AuthRoutes(), new CommunityRoutes(), new MatchRoutes(), new ProfileRoutes(),
                new PayRoutes(), new ChatRoutes(), new VestRoutes(), new HomeRoutes(), new FangkeRoutes()};
        for (Routes r : all) {
            r.register(this);
        }
        http.start();
    }

    /** Starts on the loopback port (0: a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on a free port and points the app at it (system property api.base.url). */
    public static BackendServer startForApp() {
        BackendServer s = start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + s.port() + "/");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Registers the handler of a path such as "user/guestLogin". */
    public void handle(String path, Handler h) {
        handlers.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out = store.files.get(path);
        if (out == null) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            try {
                Map<String, String> params = new LinkedHashMap<>();
                parse(ex.getRequestURI().getRawQuery(), params);
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                Handler h = handlers.get(path);
                out = envelope(h == null ? Reply.fail(404, "接口不存在") : h.handle(new Request(path, params)));
            } catch (Exception e) {
                out = envelope(Reply.fail(500, String.valueOf(e)));
            }
        }
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] envelope(Reply reply) {
        JsonObject o = new JsonObject();
        o.addProperty("code", reply.code);
        o.addProperty("msg", reply.msg == null ? "" : reply.msg);
        o.add("data", GSON.toJsonTree(reply.data));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Manual run: java backend.BackendServer [port], default 8080. */
    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on http://127.0.0.1:" + s.port() + "/");
    }
}
