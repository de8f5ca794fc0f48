package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the server of the analytics SDK com.galnetra.analytics (the app points the SDK at
 * dot.wts.xinwen.cn), on the paths AnalyticsConfig builds from the host:
 * - GET /ubd/key?appkeyx=&pkg=&uid= hands each device (pkg + uid) its AES key (Base64);
 * - POST /ubd/submit?type=1&uid=&pkg= takes a report, gzipped (Content-Encoding) and encrypted as
 *   the SDK's CryptoUtil does (Base64 of IV + AES/CBC), decrypts it with that device's key and
 *   keeps it; a device without a key, or a body that does not decrypt, gets code 101;
 * - GET /ubd/events gives back the kept reports, in the order they came, as a JSON array.
 * Each device may submit limit reports an hour (code 102 past it); both answers carry what is
 * left and the ms until the hour is over. While not available both answer HTTP 503, code 301.
 */
public class AnalyticsService {

    private static final long WINDOW_MILLIS = 3600000L;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> keys = new HashMap<>();
    private final Map<String, long[]> windows = new HashMap<>(); // device -> {end of hour, submits}
    private final List<String> events = new ArrayList<>();
    private volatile int limit = 3600;
    private volatile boolean available = true;

    void register(HttpServer server) {
        server.createContext("/ubd/key", this::key);
        server.createContext("/ubd/submit", this::submit);
        server.createContext("/ubd/events", this::events);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private synchronized void key(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (!available) {
            reply(exchange, 503, "{\"code\":301}");
            return;
        }
        if (query.get("appkeyx") == null || query.get("pkg") == null || query.get("uid") == null) {
            reply(exchange, 400, "{\"code\":0}");
            return;
        }
        String device = query.get("pkg") + "/" + query.get("uid");
        byte[] key = keys.computeIfAbsent(device, d -> {
            byte[] k = new byte[16];
            random.nextBytes(k);
            return k;
        });
        reply(exchange, 200, "{\"code\":1,\"data\":{\"key\":\"" + Base64.getEncoder().encodeToString(key) + "\"},"
                + rateLimit(device) + "}");
    }

    private synchronized void submit(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (!available) {
            reply(exchange, 503, "{\"code\":301}");
            return;
        }
        String device = query.get("pkg") + "/" + query.get("uid");
        byte[] key = keys.get(device);
        if (key == null) {
            reply(exchange, 200, "{\"code\":101}");
            return;
        }
        long[] window = window(device);
        if (window[1] >= limit) {
            reply(exchange, 200, "{\"code\":102," + rateLimit(device) + "}");
            return;
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String report;
        try {
            report = decrypt(key, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            reply(exchange, 200, "{\"code\":101}");
            return;
        }
        events.add(report);
        window[1]++;
        reply(exchange, 200, "{\"code\":1," + rateLimit(device) + "}");
    }

    private synchronized void events(HttpExchange exchange) throws IOException {
        reply(exchange, 200, "[" + String.join(",", events) + "]");
    }

    private long[] window(String device) {
        long now = System.currentTimeMillis();
        long[] window = windows.get(device);
        if (window == null || window[0] <= now) {
            window = new long[]{now + WINDOW_MILLIS, 0};
            windows.put(device, window);
        }
        return window;
    }

    private String rateLimit(String device) {
        long[] window = window(device);
        return "\"ubd-ratelimit-remain\":" + Math.max(0, limit - window[1])
                + ",\"ubd-ratelimit-reset\":" + (window[0] - System.currentTimeMillis());
    }

    private static String decrypt(byte[] key, String body) throws GeneralSecurityException {
        byte[] data = Base64.getDecoder().decode(body.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
