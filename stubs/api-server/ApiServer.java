/*
 * Stand-in for the app's API server, which is not available here: one plain program on 127.0.0.1 that
 * serves every path the app calls under ApiUrls.BASE_URL, plus the remote-config document. It keeps what
 * is posted and answers from it, starting from the data in seed.json beside this file.
 *
 * Run alone: java -cp <gson.jar> stubs/api-server/ApiServer.java [port]   (prints the port it listens on)
 * Tests and the start command call ApiServer.startOnce(), which also points the app at it.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class ApiServer {
    /** Path prefix of the REST API, as in ApiUrls.BASE_URL. */
    public static final String API_ROOT = "/api/";

    private final JsonObject resources;
    private final HttpServer server;

    public ApiServer(JsonObject seed, int port) throws IOException {
        resources = seed;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Starts one server for this JVM (on a free port) and points the app at it through the system
     * properties that ApiUrls and the remote-config stand-in read. Returns the base URL.
     */
    public static synchronized String startOnce() throws IOException {
        String base = System.getProperty("telsaza.api.base");
        if (base == null) {
            int port = new ApiServer(loadSeed(), 0).start();
            String host = "http://127.0.0.1:" + port;
            base = host + API_ROOT;
            System.setProperty("telsaza.remoteconfig.url", host + "/remote-config/");
            System.setProperty("telsaza.api.base", base);
        }
        return base;
    }

    static JsonObject loadSeed() throws IOException {
        Path seed = Paths.get(System.getProperty("telsaza.api.seed", "stubs/api-server/seed.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The stored resource for a request path: the path without query, always ending in '/'. */
    static String key(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = key(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        JsonElement answer;
        int status;
        synchronized (resources) {
            JsonElement stored = resources.get(key);
            if (method.equals("GET")) {
                answer = stored;
                status = stored == null ? 404 : 200;
            } else if (method.equals("DELETE")) {
                answer = resources.remove(key);
                status = answer == null ? 404 : 204;
            } else {
                JsonElement body = readBody(exchange.getRequestBody());
                answer = store(key, stored, body);
                status = stored == null ? 201 : 200;
            }
        }
        byte[] bytes = answer == null || status == 204 ? new byte[0]
                : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A posted body is appended to a stored list, merged into a stored object, else stored as it is. */
    private JsonElement store(String key, JsonElement stored, JsonElement body) {
        if (stored != null && stored.isJsonArray()) {
            stored.getAsJsonArray().add(body);
            return body;
        }
        if (stored != null && stored.isJsonObject() && body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                stored.getAsJsonObject().add(field.getKey(), field.getValue());
            }
            return stored;
        }
        resources.add(key, body);
        return body;
    }

    /** JSON bodies as they are; form bodies (a=1&b=2) as an object of strings. */
    private static JsonElement readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return JsonParser.parseString(text);
        }
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.addProperty(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("API server on http://127.0.0.1:" + new ApiServer(loadSeed(), port).start() + API_ROOT);
    }
}
