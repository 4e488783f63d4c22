// Stands in for the event's web API (API_Exchange/Call.*.php) for tests and the start.
package eventapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventApiServer {
    private static final String API_PREFIX = "/API_Exchange/Call.";
    private static final Path ROOT = Paths.get("stubs", "api");
    /** endpoint -> {form field, expected value, key in data.json, key in the answer} */
    private static final Map<String, String[]> LISTS = new HashMap<String, String[]>();

    static {
        LISTS.put("news.php", new String[] {"ltnews", "lnews", "news", "news"});
        LISTS.put("gallery.php", new String[] {"gallery", "sgallery", "gallery", "gallery"});
        LISTS.put("speakers.php", new String[] {"speakers", "spdata", "speakers", "user"});
        LISTS.put("schedule.php", new String[] {"schedule", "scdata", "schedule", "schedule"});
        LISTS.put("notification.php", new String[] {"notify", "snotify", "notify", "notify"});
        LISTS.put("Twitter.php", new String[] {"twitter", "user_timeline", "tweets", "sponsor"});
        LISTS.put("sponsors.php", new String[] {"sponsor", "sponsor/partner", "sponsors", "sponsor"});
    }

    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, String>> messages =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private EventApiServer(HttpServer server) throws IOException {
        this.server = server;
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String json = new String(Files.readAllBytes(ROOT.resolve("data.json")), StandardCharsets.UTF_8);
        this.data = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
    }

    public static EventApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final EventApiServer api = new EventApiServer(http);
        http.createContext("/", exchange -> {
            try {
                api.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        http.start();
        return api;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getApiBase() {
        return "http://127.0.0.1:" + getPort() + API_PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> getMessages() {
        return messages;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            Path file = ROOT.resolve("images").resolve(path.substring("/images/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
                return;
            }
        } else if (path.startsWith(API_PREFIX)) {
            String endpoint = path.substring(API_PREFIX.length());
            Map<String, String> form = parseForm(exchange.getRequestBody());
            if (endpoint.equals("contact.php")) {
                contact(exchange, form);
                return;
            }
            String[] list = LISTS.get(endpoint);
            if (list != null) {
                if (!list[1].equals(form.get(list[0]))) {
                    sendText(exchange, 400, "Missing field " + list[0]);
                    return;
                }
                JsonObject answer = new JsonObject();
                answer.add(list[3], data.get(list[2]));
                sendJson(exchange, answer);
                return;
            }
        }
        sendText(exchange, 404, "Not found");
    }

    private void contact(HttpExchange exchange, Map<String, String> form) throws IOException {
        Map<String, String> message = new LinkedHashMap<String, String>();
        for (String key : new String[] {"name", "email", "msg", "mobile"}) {
            String value = form.get(key);
            if (value == null || value.isEmpty()) {
                if (!key.equals("msg")) {
                    sendText(exchange, 400, "Missing " + key);
                    return;
                }
                value = "";
            }
            message.put(key, value);
        }
        messages.add(message);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("message", "Message received");
        sendJson(exchange, answer);
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(buffer.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json",
                new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
