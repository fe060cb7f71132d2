/*
 * Stand-in for the app's own server, which cannot be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) serving the endpoints of unnamed.ServerApi that the app's jobs call, from the
 * JSON data files of a folder (stubs/server/data) read at start: sign-in with phone and code,
 * user info, the all-in-one hot lists, the current weather, the city query and today on history
 * (the events of the server's current day). Sign-in signs in whoever asks, with any code, and grants no
 * VIP. Every answer is {code, msg, data}; code 200 when done, else the HTTP status too. It stands
 * in for Bing's image archive (unnamed.BingImageApi) too, answering in Bing's shape. Start it as
 * README says.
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
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    private final HttpServer http;
    /** Source key (weibo, douyin, baidu, zhihu, bili) to its hot list. */
    private final JsonObject hot;
    /** The current weather of each city. */
    private final JsonArray weather;
    /** Each day (month/day, e.g. 3/6) to its events, each its title and viewUrl. */
    private final JsonObject history;
    /** Bing's image archive, the newest image first. */
    private final JsonArray bing;
    private final Map<String, JsonObject> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();

    interface Handler {
        JsonObject handle(Map<String, String> query, HttpExchange exchange);
    }

    /** Reads the data files of dataDir and serves on host:port (port 0: any free port). */
    public ApiServer(File dataDir, String host, int port) throws IOException {
        hot = read(new File(dataDir, "hot.json")).getAsJsonObject();
        weather = read(new File(dataDir, "weather.json")).getAsJsonArray();
        history = read(new File(dataDir, "today_on_history.json")).getAsJsonObject();
        bing = read(new File(dataDir, "bing.json")).getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        route("GET", "/dialogwidget/user/login/send-code", this::sendCode);
        route("POST", "/dialogwidget/user/login/verify-code", this::verifyCode);
        route("GET", "/dialogwidget/user/new/info", this::userInfo);
        route("GET", "/dialogwidget/data/v1/allin-hot", this::allInOneHot);
        route("GET", "/dialogwidget/weather/v1/current", this::currentWeather);
        route("GET", "/dialogwidget/weather/v2/city", this::queryCity);
        route("GET", "/dialogwidget/juhe/today_on_history", this::todayOnHistory);
        http.createContext("/HPImageArchive.aspx", this::bingImages);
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

    /** Arguments: the data folder (stubs/server/data) and the port (8080). */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(new File(args.length > 0 ? args[0] : "stubs/server/data"),
                "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving on " + server.url());
    }

    private static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(Files.readString(file.toPath()));
    }

    private void route(String method, String path, Handler handler) {
        http.createContext(path, exchange -> {
            JsonObject answer;
            if (!exchange.getRequestURI().getPath().equals(path)) {
                answer = answer(404, "no such endpoint", null);
            } else if (!exchange.getRequestMethod().equals(method)) {
                answer = answer(405, method + " only", null);
            } else {
                answer = handler.handle(query(exchange.getRequestURI().getRawQuery()), exchange);
            }
            send(exchange, answer.get("code").getAsInt(), "application/json", new Gson().toJson(answer));
        });
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private JsonObject sendCode(Map<String, String> query, HttpExchange exchange) {
        if (isEmpty(query.get("phone"))) {
            return answer(400, "phone required", null);
        }
        return answer(200, "code sent", null);
    }

    /** Signs in whoever asks: a phone's first sign-in makes its account, each gives a new token. */
    private JsonObject verifyCode(Map<String, String> query, HttpExchange exchange) {
        String phone = query.get("phone");
        if (isEmpty(phone) || isEmpty(query.get("code"))) {
            return answer(400, "phone and code required", null);
        }
        JsonObject user = usersByPhone.computeIfAbsent(phone, p -> {
            JsonObject created = new JsonObject();
            created.addProperty("userId", String.valueOf(10000 + usersByPhone.size()));
            created.addProperty("userPhone", p);
            created.addProperty("userNick", "用户" + p.substring(Math.max(0, p.length() - 4)));
            created.addProperty("vipExpiryDate", 0);
            created.addProperty("createTime", System.currentTimeMillis());
            return created;
        });
        String token = UUID.randomUUID().toString();
        synchronized (user) {
            user.addProperty("token", token);
        }
        usersByToken.put(token, user);
        return answer(200, "ok", user);
    }

    private JsonObject userInfo(Map<String, String> query, HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonObject user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            return answer(401, "not signed in", null);
        }
        return answer(200, "ok", user);
    }

    /** The hot lists of the sources named in hots (comma-separated), each cut to num rows (num 0: whole). */
    private JsonObject allInOneHot(Map<String, String> query, HttpExchange exchange) {
        int num;
        try {
            num = Integer.parseInt(query.getOrDefault("num", "0"));
        } catch (NumberFormatException e) {
            return answer(400, "num must be a number", null);
        }
        JsonObject data = new JsonObject();
        for (String key : query.getOrDefault("hots", "").split(",")) {
            if (hot.has(key.trim())) {
                JsonArray rows = new JsonArray();
                for (JsonElement row : hot.getAsJsonArray(key.trim())) {
                    if (num <= 0 || rows.size() < num) {
                        rows.add(row);
                    }
                }
                data.add(key.trim(), rows);
            }
        }
        return answer(200, "ok", data);
    }

    /** The current weather of the city of cityid, or of the name city when no cityid is given. */
    private JsonObject currentWeather(Map<String, String> query, HttpExchange exchange) {
        String cityId = query.get("cityid");
        String city = query.get("city");
        for (JsonElement element : weather) {
            JsonObject entry = element.getAsJsonObject();
            if (!isEmpty(cityId) ? entry.get("cityid").getAsString().equals(cityId)
                    : !isEmpty(city) && entry.get("city").getAsString().equals(city)) {
                return answer(200, "ok", entry);
            }
        }
        return answer(404, "unknown city", null);
    }

    /** The cities whose name holds name. */
    private JsonObject queryCity(Map<String, String> query, HttpExchange exchange) {
        String name = query.get("name");
        if (isEmpty(name)) {
            return answer(400, "name required", null);
        }
        JsonArray cities = new JsonArray();
        for (JsonElement element : weather) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("city").getAsString().contains(name)) {
                JsonObject city = new JsonObject();
                city.add("cityid", entry.get("cityid"));
                city.add("city", entry.get("city"));
                cities.add(city);
            }
        }
        return answer(200, "ok", cities);
    }

    /** The events of the server's current day (month/day, e.g. 3/6); none for a day the data does not hold. */
    private JsonObject todayOnHistory(Map<String, String> query, HttpExchange exchange) {
        LocalDate today = LocalDate.now();
        String date = today.getMonthValue() + "/" + today.getDayOfMonth();
        return answer(200, "ok", history.has(date) ? history.get(date) : new JsonArray());
    }

    /**
     * Bing's archive: n images (1 when not given) from idx (0, the newest, when not given), as
     * {"images": [...]} for format js, else as XML, <images><image>...</image></images>; the
     * market mkt is not used (one archive).
     */
    private void bingImages(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int idx;
        int n;
        try {
            idx = Integer.parseInt(query.getOrDefault("idx", "0"));
            n = Integer.parseInt(query.getOrDefault("n", "1"));
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "idx and n must be numbers");
            return;
        }
        JsonArray images = new JsonArray();
        // Any idx and n within the data file are served here, while Bing gives at most eight
        // images per request and only from its last few days.
        for (int i = Math.max(0, idx); i < Math.min(bing.size(), idx + n); i++) {
            images.add(bing.get(i));
        }
        if ("js".equals(query.get("format"))) {
            JsonObject answer = new JsonObject();
            // Only images is sent here, while Bing's JSON answer also carries a tooltips object
            // beside it.
            answer.add("images", images);
            send(exchange, 200, "application/json", new Gson().toJson(answer));
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?><images>");
        for (JsonElement image : images) {
            xml.append("<image>");
            for (Map.Entry<String, JsonElement> field : image.getAsJsonObject().entrySet()) {
                xml.append('<').append(field.getKey()).append('>')
                        .append(field.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</").append(field.getKey()).append('>');
            }
            xml.append("</image>");
        }
        send(exchange, 200, "application/xml", xml.append("</images>").toString());
    }
}
