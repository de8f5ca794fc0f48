package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in of the app's own API server: one router for the paths under /api that
 * ApiEndpoints.setApiHost writes, on which each area class registers its handlers. Every call is
 * a POST with a url-encoded or multipart form; the answer is the envelope HttpGsonRequest reads,
 * {"error_code":0,"error_msg":"...","<node>":...}, a refusal {"error_code":1 or 1001,...}.
 * Beside it: /img/NAME serves a plain placeholder image, /files/NAME an uploaded file, and
 * /page/LIST/ID a small HTML page of a store item (an article, a service, ...).
 */
public class ApiServer {

    /** One endpoint: answers the whole body. */
    public interface Handler {
        JsonObject handle(ApiRequest request) throws ApiError;
    }

    public static final Gson GSON = new Gson();

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    public ApiServer(Store store) {
        this.store = store;
    }

    /** Registers the handler of a path under /api, such as "/startup/get". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void register(HttpServer server) {
        server.createContext("/api/", this::api);
        server.createContext("/img/", this::image);
        server.createContext("/files/", this::file);
        server.createContext("/page/", this::page);
        server.createContext("/web/news/content/", this::page);
    }

    /** A success with a message and nothing else. */
    public static JsonObject ok(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", 0);
        body.addProperty("error_msg", message);
        return body;
    }

    /** A success with its payload under the node the caller reads. */
    public static JsonObject ok(String node, Object payload) {
        JsonObject body = ok("ok");
        body.add(node, payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return body;
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api".length());
        Handler handler = routes.get(path);
        if (handler == null) {
            send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ApiRequest request = read(exchange, path);
        JsonObject body;
        synchronized (store) {
            try {
                body = handler.handle(request);
            } catch (ApiError error) {
                body = new JsonObject();
                body.addProperty("error_code", error.code);
                body.addProperty("error_msg", error.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = new JsonObject();
                body.addProperty("error_code", 1);
                body.addProperty("error_msg", "服务器错误");
            }
        }
        for (Map.Entry<String, String> cookie : request.setCookies.entrySet()) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie.getKey() + "=" + cookie.getValue() + "; path=/");
        }
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private ApiRequest read(HttpExchange exchange, String path) throws IOException {
        ApiRequest request = new ApiRequest(path, store);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String pair : line.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readForm(query, request.fields);
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), request);
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), request.fields);
        }
        return request;
    }

    private static void readForm(String form, Map<String, String> fields) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body at its boundary: plain parts are fields, parts with a file name files. */
    static void readMultipart(byte[] body, String boundary, ApiRequest request) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headStart = start + mark.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, mark, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = headValue(head, "name=\"");
            String fileName = headValue(head, "filename=\"");
            if (name != null) {
                if (fileName != null) {
                    String contentType = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            contentType = line.substring("content-type:".length()).trim();
                        }
                    }
                    request.files.put(name, new ApiRequest.Upload(fileName, contentType, content));
                } else {
                    request.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headValue(String head, String key) {
        int at = head.indexOf(key);
        if (at < 0 || (key.startsWith("name") && at > 0 && head.charAt(at - 1) != ' ' && head.charAt(at - 1) != ';')) {
            return null;
        }
        int end = head.indexOf('"', at + key.length());
        return head.substring(at + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A plain placeholder picture, one colour taken from its name. */
    private void image(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String name = exchange.getRequestURI().getPath();
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                picture.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    private void file(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        ApiRequest.Upload upload;
        synchronized (store) {
            upload = store.uploads.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (upload == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, upload.contentType, upload.data);
        }
    }

    /**
     * /page/LIST/ID: the item's title and text as a small page; its pictures (imgs) as
     * xmnews://content_image/N links and, for an item of the feed, the other items of its channel
     * as xmnews://recommend/ID/TYPE links, which the article screen opens. /web/news/content/ID/N,
     * the address a related article's link opens, is news ID's page.
     */
    private void page(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String[] parts = exchange.getRequestURI().getPath().replaceFirst("^/web/news/content/(\\d+).*", "/page/news/$1").split("/");
        JsonObject item = null;
        StringBuilder links = new StringBuilder();
        if (parts.length == 4) {
            synchronized (store) {
                item = store.find(parts[2], parts[3]);
                JsonArray imgs = item != null && item.has("imgs") ? item.getAsJsonArray("imgs") : new JsonArray();
                for (int i = 0; i < imgs.size(); i++) {
                    links.append("<a href=\"xmnews://content_image/" + i + "\"><img src=\"" + imgs.get(i).getAsString() + "\"></a>");
                }
                // a feed item's channel: its other items, by the type the app opens them with
                for (int k = 0; item != null && Arrays.asList(NewsApi.KINDS).contains(parts[2]) && k < NewsApi.KINDS.length; k++) {
                    for (JsonElement other : store.filter(NewsApi.KINDS[k], "chan_id", Store.text(item, "chan_id"))) {
                        if (other != item) {
                            links.append("<p><a href=\"xmnews://recommend/" + Store.text(other.getAsJsonObject(), "id") + "/"
                                    + NewsApi.TYPES[k] + "\">" + Store.text(other.getAsJsonObject(), "title") + "</a></p>");
                        }
                    }
                }
            }
        }
        if (item == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = item.has("title") ? item.get("title").getAsString() : item.has("name") ? item.get("name").getAsString() : "";
        String text = item.has("content") ? item.get("content").getAsString() : item.has("desc") ? item.get("desc").getAsString() : "";
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p>" + links + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
