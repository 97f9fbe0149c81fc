// Stand-in for the SDK maker's servers: one small HTTP server on this machine, at the host and
// port of the settings' server URLs (res/values/settings.xml). Its state lives in memory and is
// new on every start. Each area of the servers is a class that registers its endpoints; adding an
// area is a new class plus one line in start().
package stub.backend;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvitia.android.sweetmaker_cn.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Backend {

    /** One area of the servers. */
    public interface Area {
        void register(Backend backend);
    }

    /**
     * Answers one request; the reply's toString() is sent as the body, or a byte[] as a file.
     */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /**
     * A request's parameters, from its query and its form body; a multipart body is kept whole.
     */
    public static final class Request {
        private final Map<String, String> params = new HashMap<>();
        private final HttpExchange exchange;
        private final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (!header("Content-Type").startsWith("multipart/")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** The header's value, "" when absent. */
        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        public byte[] body() {
            return body;
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** The parameter's value, "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static Backend running;

    private final Context context;
    private final HttpServer server;
    private final Map<Class<?>, Area> areas = new HashMap<>();

    private Backend(Context context) throws IOException {
        this.context = context;
        URI cgi = URI.create(context.getString(R.string.igg_cgi_url));
        server = HttpServer.create(new InetSocketAddress(cgi.getHost(), cgi.getPort()), 0);
    }

    /** Starts the servers with empty state, replacing a running instance. */
    public static synchronized Backend start(Context context) throws IOException {
        stop();
        Backend backend = new Backend(context);
        backend.add(new AccountEndpoints());
        backend.add(new BindEndpoints(context.getString(R.string.igg_enhanced_secret_key)));
        backend.add(new TransferEndpoints());
        backend.add(new TranslateEndpoints());
        backend.add(new RealNameEndpoints());
        backend.add(new BattleRecordEndpoints());
        backend.add(new LogEndpoints());
        backend.add(new AdwordsEndpoints());
        backend.add(new InstagramEndpoints());
        backend.add(new PaymentEndpoints());
        backend.add(new PushEndpoints());
        backend.server.start();
        running = backend;
        return backend;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private void add(Area area) {
        areas.put(area.getClass(), area);
        area.register(this);
    }

    /** Another area of this backend, for areas that share state. */
    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /**
     * Serves path under the server URL that the settings string urlId names.
     */
    public void serve(int urlId, String path, Endpoint endpoint) {
        String base = URI.create(context.getString(urlId)).getPath();
        server.createContext((base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path, exchange -> {
            int status = 200;
            Object answer;
            try {
                synchronized (this) {
                    answer = endpoint.answer(new Request(exchange));
                }
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e);
            }
            boolean file = answer instanceof byte[];
            byte[] bytes = file ? (byte[]) answer : String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** A JSON object from key/value pairs. */
    public static JSONObject json(Object... keyValues) throws JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    /** A CGI envelope that carries one result row. */
    public static JSONObject cgi(JSONObject row) throws JSONException {
        return json("errCode", 0, "errStr", "", "result", json("0", row));
    }

    /** A CGI envelope that refuses the request with the server's code. */
    public static JSONObject cgiError(int errCode, String errStr) throws JSONException {
        return json("errCode", errCode, "errStr", errStr, "result", new JSONObject());
    }
}
