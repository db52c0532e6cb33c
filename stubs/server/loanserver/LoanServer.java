/*
 * Stand-in for the app's loan server: one program that serves every call of the app's
 * ApiService (and the update check) from state it keeps in memory. It listens on 127.0.0.1 only.
 * SMS codes are printed to its log instead of being sent.
 */
package loanserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class LoanServer {

    /** Answers one call; returns a {@link Reply} or {@link Raw}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public LoanServer() {
        AccountApi.register(this);
        LoanApi.register(this);
        RepayApi.register(this);
        MineApi.register(this);
        VerifyApi.register(this);
        ExtraApi.register(this);
        InviteApi.register(this);
    }

    /** Serves the call with the handler; returns the handler it replaces, if any. */
    public Handler route(String method, String path, Handler handler) {
        return routes.put(method + " /" + path, handler);
    }

    /** Starts on the given port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object result;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                byte[] file;
                synchronized (state) {
                    file = state.file(path.substring(8));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/jpeg", file);
                }
                return;
            }
            Request request = new Request(this, exchange);
            Handler handler = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (handler == null) {
                send(exchange, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (state) {
                result = handler.handle(request);
            }
        } catch (NotLoggedIn e) {
            result = Reply.fail(10001, "请先登录");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            send(exchange, 200, raw.contentType, raw.body);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        LoanServer server = new LoanServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("loan server listening on http://127.0.0.1:" + port + "/");
    }

    /** The envelope of every API reply: code 1 is success. */
    public static class Reply {
        public int code;
        public String msg;
        public Object data;
        public String url;

        public static Reply ok(Object data) {
            return ok(data, "成功");
        }

        public static Reply ok(Object data, String msg) {
            Reply reply = new Reply();
            reply.code = 1;
            reply.msg = msg;
            reply.data = data;
            return reply;
        }

        public static Reply fail(String msg) {
            return fail(0, msg);
        }

        public static Reply fail(int code, String msg) {
            Reply reply = new Reply();
            reply.code = code;
            reply.msg = msg;
            return reply;
        }
    }

    /** A reply sent as is: a page, an image, a file. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Raw json(Object value) {
            return new Raw("application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    static class NotLoggedIn extends RuntimeException {
    }

    /** One call: its parameters (query and form), uploaded files and the caller's token. */
    public static class Request {
        public final LoanServer server;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final String token;

        Request(LoanServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.token = exchange.getRequestHeaders().getFirst("token");
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(type, body, params, files);
            }
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in caller; a call without a valid token is answered with code 10001. */
        public State.Account user() {
            State.Account account = server.state.byToken(token);
            if (account == null) {
                throw new NotLoggedIn();
            }
            return account;
        }

        /** The caller when logged in, else null. */
        public State.Account userOrNull() {
            return server.state.byToken(token);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
