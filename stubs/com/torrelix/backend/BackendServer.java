/*
 * Stand-in for the app's server, which is not part of this tree: a small HTTP server on 127.0.0.1
 * (JDK HttpServer) with real logic over one seed data file, stubs/backend/seed.json (the system
 * property "backend.seed" names another file). Each area of the app has one class of handlers,
 * registered below by one line; each class keeps its data under its own top-level key of the seed.
 */
package com.torrelix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    /** System property naming the seed data file. */
    public static final String SEED_PROPERTY = "backend.seed";
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    /** One area of endpoints: registers its handlers with {@link #route}. */
    public interface Area {
        void register(BackendServer server);
    }

    /** One endpoint: answers with any object Gson writes (usually a {@link Reply}). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static BackendServer shared;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final File seedFile;
    private final HttpServer server;
    private JsonObject data;

    public BackendServer(File seedFile, int port) throws IOException {
        this.seedFile = seedFile;
        reset();
        add(new LoginApi());
        add(new OperationApi());
        add(new PhotovoltaicApi());
        add(new DailyApi());
        add(new MeApi());
        add(new MessageApi());
        add(new UpdateApi());
        add(new WarningApi());
        add(new PreserveApi());
        add(new HomeApi());
        add(new SupplyApi());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The server of this process, started on a free port at the first call. */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = new BackendServer(new File(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)), 0);
        }
        return shared;
    }

    private void add(Area area) {
        area.register(this);
    }

    /**
     * Serves {@code path} (relative, e.g. "ues/app/v2/index/login") with {@code handler}, any method. A path
     * ending in "/" serves every path below it that has no route of its own (e.g. files by name).
     */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Base URL ending in "/", e.g. http://127.0.0.1:4321/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads the seed file, dropping every change made since. */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text).getAsJsonObject();
    }

    /** The data of the seed file as kept in memory (changes stay until {@link #reset}). */
    public synchronized JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler handler = routes.get(path);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            if (handler == null && route.getKey().endsWith("/") && path.startsWith(route.getKey())) {
                handler = route.getValue();
            }
        }
        int status = 200;
        Object answer;
        if (handler == null) {
            status = 404;
            answer = Reply.fail(404, "接口不存在: " + path);
        } else {
            try {
                Call call = new Call(this, exchange, readAll(exchange.getRequestBody()));
                synchronized (this) {
                    answer = handler.handle(call);
                }
            } catch (Reply.Failure failure) {
                answer = failure.reply;
            } catch (Exception e) {
                status = 500;
                answer = Reply.fail(500, String.valueOf(e));
            }
        }
        // a handler answering bytes (a file, an image) has them sent as they are
        boolean raw = answer instanceof byte[];
        byte[] bytes = raw ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process ends: java ... com.torrelix.backend.BackendServer [port] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = new BackendServer(new File(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)), port);
        System.out.println("backend: " + backend.url());
    }
}
