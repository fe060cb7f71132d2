/*
 * Stand-in for the Seniverse weather service (its v3 now-weather call), which cannot be reached
 * here: a small HTTP server (the JDK's com.sun.net.httpserver) answering
 * GET /v3/weather/now.json?key=...&location=... from a JSON data file (stubs/server/data/seniverse.json)
 * read at start, in the service's shape: {"results": [{location, now, last_update}]} for a city
 * whose id or name is the location asked; else {"status", "status_code"} with 403 when no key is
 * given, 404 when no city matches. Start it as README says.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class SeniverseServer {
    private final HttpServer http;
    /** Each city's {location, now, last_update}. */
    private final JsonArray cities;

    /** Reads the data file and serves on host:port (port 0: any free port). */
    public SeniverseServer(File dataFile, String host, int port) throws IOException {
        cities = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/v3/weather/now.json", this::now);
        http.start();
    }

    /** The base URL to point the app at. */
    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: the data file (stubs/server/data/seniverse.json) and the port (8081). */
    public static void main(String[] args) throws IOException {
        SeniverseServer server = new SeniverseServer(new File(args.length > 0 ? args[0] : "stubs/server/data/seniverse.json"),
                "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("Serving on " + server.url());
    }

    private void now(HttpExchange exchange) throws IOException {
        // The language and unit parameters are ignored and the data file's entry comes back as
        // stored, while Seniverse translates names and converts units by them.
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String key = query.get("key");
        String location = query.get("location");
        int status;
        JsonObject answer;
        JsonObject city = find(location);
        // Any non-empty key is accepted here, unlike Seniverse, which answers 403 for a key it
        // does not recognise.
        if (key == null || key.isEmpty()) {
            status = 403;
            answer = error("The API key is invalid.", "AP010003");
        } else if (city == null) {
            status = 404;
            answer = error("The location can not be found.", "AP010010");
        } else {
            status = 200;
            JsonArray results = new JsonArray();
            results.add(city);
            answer = new JsonObject();
            answer.add("results", results);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject find(String location) {
        for (JsonElement element : cities) {
            JsonObject place = element.getAsJsonObject().getAsJsonObject("location");
            // Only an exact id or name matches here, while Seniverse also takes other location
            // forms, such as latitude:longitude or an IP address.
            if (place.get("id").getAsString().equals(location) || place.get("name").getAsString().equals(location)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject error(String status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("status_code", code);
        return error;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
