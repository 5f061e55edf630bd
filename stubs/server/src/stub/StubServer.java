// Stand-in for the app's back end (its server is not in the tree and cannot be had): a small HTTP
// server on this machine that answers the app's endpoints from an in-memory store loaded from
// seed.json. Every request is a POST of JSON; every reply is {"status": ..., "response": {...}}.
// Login issues a token that every later call must carry as "Authorization: Bearer <token>".
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** Handles one endpoint: the signed-in user (null for the open endpoints) and the request body. */
    public interface Handler {
        JsonObject handle(JsonObject user, JsonObject body);
    }

    /** The headers of the request this thread is handling (the app's version among them). */
    private static final ThreadLocal<Headers> HEADERS = new ThreadLocal<>();
    private final Store store;
    private final Map<String, Handler> openEndpoints = new HashMap<>();
    private final Map<String, Handler> endpoints = new HashMap<>();
    private HttpServer server;

    public StubServer(Store store) {
        this.store = store;
        StartEndpoints.register(this, store);
        DashboardEndpoints.register(this, store);
        StockAppointmentVisitorEndpoints.register(this, store);
        RaisedTicketEndpoints.register(this, store);
        AssetEndpoints.register(this, store);
        AmcEndpoints.register(this, store);
        InspectionEndpoints.register(this, store);
        TaskEndpoints.register(this, store);
        TicketsEngineerEndpoints.register(this, store);
        ProfileEndpoints.register(this, store);
        ScheduleEndpoints.register(this, store);
        WorkOrderEndpoints.register(this, store);
        SparePaymentEndpoints.register(this, store);
        ScheduleAssignEndpoints.register(this, store);
        TicketCloseEndpoints.register(this, store);
        VisitorAppointmentEndpoints.register(this, store);
        TicketRaiseEndpoints.register(this, store);
        DocumentEndpoints.register(this, store);
        FirstAssignAndManualEndpoints.register(this, store);
        secured("api/public/api/filemanagement/uploadFiles", (user, body) -> {
            if (body.get("size").getAsInt() == 0) {
                return failure("The file is empty");
            }
            JsonObject response = new JsonObject();
            response.add("filepath", body.get("filepath"));
            return success(response);
        });
    }

    /** An endpoint reachable without a token (client id, token, forgot password). */
    void open(String path, Handler handler) {
        openEndpoints.put(path, handler);
    }

    /** An endpoint that needs the token that login issued. */
    void secured(String path, Handler handler) {
        endpoints.put(path, handler);
    }

    /** The handler registered for a secured path, or null. */
    Handler securedHandler(String path) {
        return endpoints.get(path);
    }

    public Store store() {
        return store;
    }

    /** Starts on the loopback address; port 0 picks a free port. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject reply;
        int code = 200;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonObject body = type != null && type.startsWith("multipart/form-data")
                    ? upload(raw, type) : text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            HEADERS.set(exchange.getRequestHeaders());
            Handler open = openEndpoints.get(path);
            Handler secured = endpoints.get(path);
            if (open != null) {
                reply = open.handle(null, body);
            } else if (secured == null) {
                code = 404;
                reply = failure("No such endpoint: " + path);
            } else {
                JsonObject user = store.userForToken(exchange.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    code = 401;
                    reply = failure("Your session has expired. Please log in again.");
                } else {
                    reply = secured.handle(user, body);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = failure("Bad request: " + e.getMessage());
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Keeps the file of a multipart upload (its part "file") in the store; the handler gets its
     * name under "file_name", its size and the path that serves it back under "filepath".
     */
    private JsonObject upload(byte[] raw, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"file\"");
        if (header < 0) {
            throw new IllegalArgumentException("no file part");
        }
        int nameAt = text.indexOf("filename=\"", header) + "filename=\"".length();
        String name = text.substring(nameAt, text.indexOf('"', nameAt));
        int start = text.indexOf("\r\n\r\n", header) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        byte[] content = java.util.Arrays.copyOfRange(raw, start, end);
        String stored = store.keepFile(name, content);
        JsonObject body = new JsonObject();
        body.addProperty("file_name", name);
        body.addProperty("size", content.length);
        body.addProperty("filepath", baseUrl() + "files/" + stored);
        return body;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] content = store.file(name);
        exchange.sendResponseHeaders(content == null ? 404 : 200, content == null ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (content != null) {
                out.write(content);
            }
        }
    }

    /** A header of the request being handled, or null. */
    static String header(String name) {
        return HEADERS.get() == null ? null : HEADERS.get().getFirst(name);
    }

    static JsonObject success(JsonObject response) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("response", response);
        return reply;
    }

    static JsonObject failure(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.add("response", response);
        return reply;
    }

    static JsonObject message(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("message", message);
        return success(response);
    }

    /** Runs the server by hand: java ... stub.StubServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(Store.fromSeed()).start(port);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
