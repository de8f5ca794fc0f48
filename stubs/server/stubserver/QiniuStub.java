package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Qiniu's upload service, where VideoUploader puts a post's video: the form upload
 * (POST / with the parts token, key and file) that the Qiniu SDK's UploadManager sends. The token
 * must be one that /circle/videoToken issued (good once); the file is kept like an upload of the
 * API, listed in qiniu_files {key, url}, and the answer is {"key":..., "hash":...}. The app's
 * UploadManager is pointed here by the system property qiniu.upload.host (127.0.0.1:PORT).
 */
class QiniuStub {

    private final Store store;

    QiniuStub(Store store) {
        this.store = store;
    }

    void register(HttpServer server) {
        server.createContext("/", this::upload);
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!"/".equals(exchange.getRequestURI().getPath()) || type == null || !type.startsWith("multipart/form-data")) {
            send(exchange, 404, "{\"error\":\"no such path\"}");
            return;
        }
        ApiRequest form = new ApiRequest("/", store);
        ApiServer.readMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), form);
        ApiRequest.Upload file = form.files.get("file");
        synchronized (store) {
            JsonObject token = store.find("qiniu_tokens", "token", form.get("token"));
            if (token == null) {
                send(exchange, 401, "{\"error\":\"bad token\"}");
                return;
            }
            if (file == null || file.data.length == 0) {
                send(exchange, 400, "{\"error\":\"no file\"}");
                return;
            }
            store.remove("qiniu_tokens", token);
            String key = form.has("key") ? form.get("key") : "video-" + Integer.toHexString(java.util.Arrays.hashCode(file.data));
            JsonObject kept = new JsonObject();
            kept.addProperty("key", key);
            kept.addProperty("url", store.keep(file));
            store.add("qiniu_files", kept);
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file.data)));
            send(exchange, 200, answer.toString());
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
