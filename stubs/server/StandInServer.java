/*
 * A stand-in for the app's backend, which cannot be had here: a plain JDK HTTP server on
 * 127.0.0.1 that answers the paths the app's own jobs call from the JSON files in its data
 * directory (stubs/server/data). Point the app at it with the "prefix" preferences.
 *   GET  /configs           configs.json, with "customer" when customer_id names a kept user
 *   GET  /home              home.json
 *   GET  /country           country.json
 *   GET  /users/{id}        the kept profile (user.json plus what was posted)
 *   POST /users/{id}        keeps the posted fields that the profile has
 *   POST /redemptions/sync  keeps the posted redemption codes, answers with all it keeps
 *   GET  /images/{name}     the placeholder PNGs in data/images
 * Any other path: 404 with {"message": ...}. "{base}" in a data file becomes this server's URL.
 * Run: java -cp <classpath with Gson> server.StandInServer PORT [DATA_DIR]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    private final HttpServer httpServer;
    private final Path dataDir;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<String> syncedCodes = new ArrayList<>();

    /**
     * Binds 127.0.0.1:port (0 picks a free port); start() begins serving.
     */
    public StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/", this::handle);
        JsonObject profile = JsonParser.parseString(read("user.json")).getAsJsonObject();
        users.put(profile.get("customer_id").getAsString(), profile);
    }

    public void start() {
        httpServer.start();
    }

    public void stop() {
        httpServer.stop(0);
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8).replace("{base}", getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        boolean get = method.equals("GET");
        if (get && path.startsWith("/images/") && Files.isRegularFile(dataDir.resolve(path.substring(1)))) {
            send(exchange, 200, "image/png", Files.readAllBytes(dataDir.resolve(path.substring(1))));
        } else if (get && path.equals("/configs")) {
            JsonObject configs = JsonParser.parseString(read("configs.json")).getAsJsonObject();
            JsonObject customer = users.get(form(exchange.getRequestURI().getRawQuery()).get("customer_id"));
            if (customer != null) {
                configs.getAsJsonObject("data").add("customer", customer);
            }
            sendJson(exchange, 200, configs);
        } else if (get && (path.equals("/home") || path.equals("/country"))) {
            send(exchange, 200, "application/json; charset=utf-8", read(path.substring(1) + ".json").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/users/") && users.containsKey(path.substring(7)) && (get || method.equals("POST"))) {
            JsonObject profile = users.get(path.substring(7));
            if (!get) {
                for (Map.Entry<String, String> field : form(body(exchange)).entrySet()) {
                    if (profile.has(field.getKey())) {
                        profile.addProperty(field.getKey(), field.getValue());
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("message", get ? "" : "Profile updated");
            answer.add("data", profile);
            sendJson(exchange, 200, answer);
        } else if (method.equals("POST") && path.equals("/redemptions/sync")) {
            for (Map.Entry<String, String> field : form(body(exchange)).entrySet()) {
                if (field.getKey().startsWith("redemption_code[")) {
                    syncedCodes.add(field.getValue());
                }
            }
            JsonArray codes = new JsonArray();
            syncedCodes.forEach(codes::add);
            JsonObject data = new JsonObject();
            data.add("redemption_codes", codes);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "true");
            answer.add("data", data);
            sendJson(exchange, 200, answer);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("message", "No such path: " + method + " " + path);
            sendJson(exchange, 404, error);
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Decodes "a=1&b=2" (a query or a form body) into its fields, in order.
     */
    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        server.start();
        System.out.println("Stand-in server on " + server.getBaseUrl());
    }
}
