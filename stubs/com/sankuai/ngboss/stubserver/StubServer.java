/*
 * Stand-in for the app's back-end servers (the log-in service behind /gw/login/* and the
 * business API behind /api/v1/*), which are not part of this project. A small HTTP server on
 * loopback (an ephemeral port) that answers the calls of the start sequence (log-in, merchant and
 * store queries, protocols) from the data in stub-server.json; every other business call gets an
 * empty successful answer, and service / expiry / purchase queries are answered as not bought.
 * The app is pointed at it through its own environment switch (EnvCenter), see
 * {@link #useAsEnvironment()}.
 */
package com.sankuai.ngboss.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.ng.common.env.AppEnv;
import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server: {@link #start()} binds it to 127.0.0.1 on a free port, publishes its base URL in
 * the system property {@value #URL_PROPERTY} and returns it; {@link #useAsEnvironment()} switches
 * the app's environment to it.
 */
public final class StubServer {

    /**
     * System property that holds the base URL (http://127.0.0.1:PORT) of the running server.
     */
    public static final String URL_PROPERTY = "ngboss.stub.url";

    /**
     * System property that may name another data file; the default is stubs/server/stub-server.json
     * under the working directory.
     */
    public static final String CONFIG_PROPERTY = "ngboss.stub.config";

    /**
     * Keys of the app's network modules that are pointed at this server.
     */
    private static final String[] MODULE_KEYS = {"rmsAPI", "epassportAPI", "swimlaneApi", "ab_test", "SETTINGS"};

    private static StubServer running;

    private final HttpServer server;
    private final StubData data;
    private final PassportHandler passport;
    private final RmsHandler rms;
    private final List<String> requestLog = new ArrayList<>();

    private StubServer(StubData data) throws IOException {
        this.data = data;
        this.passport = new PassportHandler(data);
        this.rms = new RmsHandler(data, passport);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server with the data file named by {@value #CONFIG_PROPERTY} (or the default
     * one), unless one runs already; returns the running server.
     */
    public static synchronized StubServer start() throws IOException {
        if (running != null) {
            return running;
        }
        String path = System.getProperty(CONFIG_PROPERTY, "stubs/server/stub-server.json");
        return start(new File(path));
    }

    /**
     * Starts the server with the given data file, unless one runs already.
     */
    public static synchronized StubServer start(File config) throws IOException {
        if (running != null) {
            return running;
        }
        String json = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        StubServer stub = new StubServer(new StubData(new JsonParser().parse(json).getAsJsonObject(),
                config.getAbsoluteFile().getParentFile()));
        stub.server.start();
        System.setProperty(URL_PROPERTY, stub.url());
        running = stub;
        return stub;
    }

    /**
     * The running server, or null.
     */
    public static synchronized StubServer current() {
        return running;
    }

    /**
     * Base URL of the server, like http://127.0.0.1:43567.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The data the server answers from.
     */
    public StubData data() {
        return data;
    }

    /**
     * Method and path of each call received so far, in order.
     */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /**
     * Stops the server and clears the published URL.
     */
    public void stop() {
        synchronized (StubServer.class) {
            server.stop(0);
            if (running == this) {
                running = null;
                System.clearProperty(URL_PROPERTY);
            }
        }
    }

    /**
     * The app's test environment with each network module's host at this server.
     */
    public EnvConfig environment() {
        EnvConfig config = new EnvConfig();
        config.feature = "stub";
        config.author = "stub-server";
        config.appEnv = AppEnv.TEST;
        config.configList = new ArrayList<>();
        for (String key : MODULE_KEYS) {
            EnvConfig.Config module = new EnvConfig.Config();
            module.uniqueKey = key;
            module.url = url();
            module.swimlane = "";
            config.configList.add(module);
        }
        return config;
    }

    /**
     * Switches the app's environment (EnvCenter, as its environment list page does) to this
     * server. Call it after the Application has started.
     */
    public void useAsEnvironment() {
        EnvCenter.getInstance().setCurrentEnv(environment());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            synchronized (this) {
                requestLog.add(request.method + " " + request.path);
            }
            Object answer;
            if (request.path.startsWith("/gw/third/")) {
                answer = rms.handle(request);
            } else if (request.path.startsWith("/gw/")) {
                answer = passport.handle(request);
            } else {
                answer = rms.handle(request);
            }
            // A byte answer is an image (PNG) the app fetches; every other answer is JSON, where ${stub} in the data
            // (the seeded dishes' picture addresses) stands for this server's address.
            byte[] body = answer instanceof byte[] ? (byte[]) answer
                    : (answer == null ? "{}" : new Gson().toJson(answer)).replace("${stub}", url()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            byte[] body = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * One call: method, path, header values, query and form fields, and a JSON body if it had one.
     */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final JsonObject json;
        /** The body as text (UTF-8). */
        final String body;
        /** The body's bytes (a file's, in an upload). */
        final byte[] bytes;
        final HttpExchange exchange;

        private Request(HttpExchange exchange, byte[] bytes) {
            this.exchange = exchange;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject parsed = null;
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                parsed = new JsonParser().parse(trimmed).getAsJsonObject();
            } else if (!trimmed.isEmpty() && (type == null || type.contains("form") && !type.contains("multipart"))) {
                parseForm(trimmed);
            }
            this.json = parsed;
        }

        static Request read(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            return new Request(exchange, bytes.toByteArray());
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * The first non-empty of the named form/query fields or JSON body members, or null.
         */
        String field(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                    value = json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : json.get(name).toString();
                }
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return null;
        }

        /**
         * The value of a request header, or null.
         */
        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }
}
