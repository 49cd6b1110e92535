/*
 * Stand-in for the app's API server (http://api.service.example), which can't be had: a small
 * working replacement written from the app's request handlers and beans. It answers on 127.0.0.1
 * as the HTTP proxy that the app is pointed at (http.proxyHost/http.proxyPort), so the URLs in the
 * app stay as they are. Cards, feedback, device info and uploaded pictures are kept in memory;
 * provinces, menus, banners, the update and the config come from the files in stubs/server/data.
 * Device activation is a licence check: it always refuses, and number generation answers as for a
 * device that is not activated. It also takes the picture upload that the qiniu SDK sends.
 *
 * Alone: MAVEN_OPTS=--add-opens=jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED
 *        mvn -q test-compile exec:java -Dexec.classpathScope=test
 *        -Dexec.mainClass=com.valtetia.jfb.stub.ApiServer      (port 8808)
 */
package com.valtetia.jfb.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {

    static final int PAGE_SIZE = 10;

    private final File dataDir;
    public final JsonObject areas;
    public final JsonObject home;
    public final JsonObject client;
    private HttpServer server;

    public final List<JsonObject> cards = new CopyOnWriteArrayList<>();
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    public final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public ApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        areas = read("areas.json");
        home = read("home.json");
        client = read("client.json");
    }

    /**
     * Starts on 127.0.0.1 at port (0 takes a free one) and points this JVM's HTTP proxy at it.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        int bound = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(bound));
        return bound;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new ApiServer(defaultDataDir()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("API server stand-in on 127.0.0.1:" + port);
    }

    public static File defaultDataDir() {
        return new File("stubs/server/data");
    }

    private JsonObject read(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/img/") || path.startsWith("/card/pic/") || path.equals("/client/apk")) {
                sendFile(exchange, path);
                return;
            }
            if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                upload(exchange, body);
                return;
            }
            JsonObject answer = answer(path, query, body);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    JsonObject answer(String path, Map<String, String> query, byte[] body) {
        String[] parts = path.split("/");
        String type = parts.length > 3 ? parts[3] : "";
        switch (parts.length > 2 ? parts[1] + "/" + parts[2] : path) {
            case "home/banners":
                return list(home.get("banners"));
            case "home/menus":
                return list(home.get("menus"));
            case "find/list":
                return list(home.get("find"));
            case "address/provinces":
                return data(provinces());
            case "address/cities":
                return data(cities(intOf(query.get("province"), 0)));
            case "card/categories":
                return list(home.get("categories"));
            case "card/add":
                return addCard(type, json(body));
            case "card/update":
                return updateCard(type, json(body));
            case "card/list":
                return cardList(type, query, true);
            case "card/search":
                return cardList(type, query, false);
            case "card/detail":
                return cardDetail(type, intOf(query.get("id"), 0));
            case "card/uptoken":
                return uploadToken(query);
            case "client/feedback":
                feedbacks.add(json(body));
                return ret(1, "");
            case "client/update":
                return update(intOf(query.get("ver"), 0));
            case "client/config":
                return data(client.get("config"));
            case "client/device":
                devices.add(json(body));
                return ret(1, "");
            case "client/account":
                return accountId(query.get("imei"));
            case "device/activate":
                // A licence server: no code activates a device.
                return ret(-1, "激活码无效");
            case "device/check":
                return ret(0, "设备未激活");
            case "phone/generate":
                return generatePhones(json(body));
            default:
                return null;
        }
    }

    private JsonObject addCard(String type, JsonObject card) {
        if (!validCard(type, card)) {
            return ret(0, "名片信息不完整");
        }
        card.addProperty("id", cards.size() + 1);
        card.addProperty("type", type);
        cards.add(card);
        return ret(1, "");
    }

    private JsonObject updateCard(String type, JsonObject changed) {
        JsonObject card = findCard(type, changed.has("id") ? changed.get("id").getAsLong() : 0);
        if (card == null) {
            return ret(0, "名片不存在");
        }
        if (!str(card, "imei").equals(str(changed, "imei"))) {
            return ret(-2, "不是本机的名片");
        }
        if (!validCard(type, changed)) {
            return ret(0, "名片信息不完整");
        }
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
            card.add(e.getKey(), e.getValue());
        }
        card.addProperty("type", type);
        return ret(1, "");
    }

    private boolean validCard(String type, JsonObject card) {
        return ("personal".equals(type) || "group".equals(type))
                && !str(card, "title").isEmpty() && !str(card, "imei").isEmpty();
    }

    private JsonObject findCard(String type, long id) {
        for (JsonObject card : cards) {
            if (card.get("id").getAsLong() == id && str(card, "type").equals(type)) {
                return card;
            }
        }
        return null;
    }

    /**
     * own: the device's cards (imei); otherwise the filter, where 0 (province, city) and -1
     * (gender, category) mean any and the keyword is looked for in the title and description.
     */
    private JsonObject cardList(String type, Map<String, String> query, boolean own) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = cards.size() - 1; i >= 0; i--) {
            JsonObject card = cards.get(i);
            if (!str(card, "type").equals(type)) {
                continue;
            }
            if (own ? str(card, "imei").equals(query.get("imei")) : matches(card, query)) {
                found.add(card);
            }
        }
        int page = Math.max(intOf(query.get("page"), 1), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject card = found.get(i);
            JsonObject info = new JsonObject();
            info.add("id", card.get("id"));
            info.addProperty("title", str(card, "title"));
            info.addProperty("descr", str(card, "descr"));
            info.addProperty("card_url", str(card, "card_url"));
            list.add(info);
        }
        JsonObject answer = ret(1, "");
        answer.addProperty("count", found.size());
        answer.add("list", list);
        return answer;
    }

    private boolean matches(JsonObject card, Map<String, String> query) {
        String keyword = query.containsKey("keyword") ? query.get("keyword") : "";
        return same(card, "province", intOf(query.get("province"), 0), 0)
                && same(card, "city", intOf(query.get("city"), 0), 0)
                && same(card, "gender", intOf(query.get("gender"), -1), -1)
                && same(card, "category_id", intOf(query.get("category_id"), -1), -1)
                && (keyword.isEmpty() || str(card, "title").contains(keyword) || str(card, "descr").contains(keyword));
    }

    private boolean same(JsonObject card, String key, int wanted, int any) {
        return wanted == any || (card.has(key) && card.get(key).getAsInt() == wanted);
    }

    private JsonObject cardDetail(String type, long id) {
        JsonObject card = findCard(type, id);
        if (card == null) {
            return ret(0, "名片不存在");
        }
        JsonObject detail = card.deepCopy();
        detail.remove("imei");
        detail.addProperty("province", name(provinces(), card.get("province").getAsInt()));
        detail.addProperty("city", name(cities(card.get("province").getAsInt()), card.get("city").getAsInt()));
        detail.addProperty("category_name", name(home.getAsJsonArray("categories"), intOf(str(card, "category_id"), 0)));
        JsonObject answer = ret(1, "");
        answer.add("data", detail);
        return answer;
    }

    /**
     * A token in the upload service's form (key:sign:policy); the upload is taken only with a
     * token issued here, for its key.
     */
    private JsonObject uploadToken(Map<String, String> query) {
        if (query.get("imei") == null || query.get("imei").isEmpty()) {
            return ret(0, "设备号有误");
        }
        String key = "card/" + UUID.randomUUID() + "." + (query.containsKey("file_type") ? query.get("file_type") : "jpg");
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "cards:" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String token = "stand-in:" + b64.encodeToString(key.getBytes(StandardCharsets.UTF_8)) + ":"
                + b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        tokens.put(token, key);
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("uptoken", token);
        JsonObject answer = ret(1, "");
        answer.add("data", data);
        return answer;
    }

    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, byte[]> form = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : "";
        reqId(exchange);
        if (!key.equals(tokens.get(token)) || !form.containsKey("file")) {
            send(exchange, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        files.put(key, form.get("file"));
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(form.get("file"))));
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The upload SDK takes an answer only with an "X-Reqid" header, by that exact case, which the
     * JDK's server would write as "X-reqid"; the name goes into its header map as it is.
     */
    @SuppressWarnings("unchecked")
    private static void reqId(HttpExchange exchange) {
        List<String> id = new ArrayList<>();
        id.add(UUID.randomUUID().toString());
        try {
            java.lang.reflect.Field map = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(exchange.getResponseHeaders())).put("X-Reqid", id);
        } catch (Exception e) {
            exchange.getResponseHeaders().put("X-Reqid", id);
        }
    }

    private JsonObject update(int clientVersion) {
        JsonObject data = client.getAsJsonObject("update").deepCopy();
        data.addProperty("is_update", data.get("ver").getAsInt() > clientVersion);
        JsonObject answer = ret(1, "");
        answer.add("data", data);
        return answer;
    }

    private JsonObject accountId(String imei) {
        if (imei == null || imei.isEmpty()) {
            return ret(0, "设备号有误");
        }
        accounts.putIfAbsent(imei, 10000 + accounts.size() + 1);
        JsonObject answer = ret(1, "");
        answer.addProperty("data", accounts.get(imei));
        return answer;
    }

    /**
     * As for a device that is not activated: -1 for a count of 1000 or more, -2 without a device
     * id, else -3.
     */
    private JsonObject generatePhones(JsonObject area) {
        if (area.has("num") && area.get("num").getAsInt() >= 1000) {
            return ret(-1, "");
        }
        if (str(area, "imei").isEmpty()) {
            return ret(-2, "");
        }
        return ret(-3, "");
    }

    private JsonArray provinces() {
        JsonArray result = new JsonArray();
        for (JsonElement p : areas.getAsJsonArray("provinces")) {
            JsonObject province = new JsonObject();
            province.add("id", p.getAsJsonObject().get("id"));
            province.add("name", p.getAsJsonObject().get("name"));
            result.add(province);
        }
        return result;
    }

    private JsonArray cities(int provinceId) {
        for (JsonElement p : areas.getAsJsonArray("provinces")) {
            if (p.getAsJsonObject().get("id").getAsInt() == provinceId) {
                return p.getAsJsonObject().getAsJsonArray("cities");
            }
        }
        return new JsonArray();
    }

    private static String name(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException {
        byte[] content = null;
        if (path.startsWith("/card/pic/")) {
            content = files.get(path.substring("/card/pic/".length()));
        } else {
            File file = new File(dataDir, path.equals("/client/apk") ? "app.apk" : path.substring(1));
            if (file.isFile()) {
                content = Files.readAllBytes(file.toPath());
            }
        }
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", content);
        }
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JsonObject ret(int ret, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", ret);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject list(JsonElement items) {
        JsonObject answer = ret(1, "");
        answer.add("list", items);
        return answer;
    }

    private static JsonObject data(JsonElement items) {
        JsonObject answer = ret(1, "");
        answer.add("data", items);
        return answer;
    }

    private static JsonObject json(byte[] body) {
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The parts of a multipart/form-data body by their names.
     */
    static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
