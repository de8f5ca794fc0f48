package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One app call: its path under /api, the form fields (url-encoded or multipart), the uploaded
 * files and the cookies, with the store it runs against.
 */
public class ApiRequest {

    /** An uploaded file of a multipart form. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String path;
    public final Store store;
    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> cookies = new HashMap<>();
    /** Cookies the answer sets. */
    public final Map<String, String> setCookies = new HashMap<>();

    ApiRequest(String path, Store store) {
        this.path = path;
        this.store = store;
    }

    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value.trim();
    }

    public boolean has(String name) {
        return !get(name).isEmpty();
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double getDouble(String name, double fallback) {
        try {
            return Double.parseDouble(get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The field, refused with the message when it is empty. */
    public String need(String name, String message) throws ApiError {
        if (!has(name)) {
            throw new ApiError(message);
        }
        return get(name);
    }

    /** The session of the call: the field sessionid, the header, or the PHPSEESSID cookie. */
    public String sessionId() {
        if (has("sessionid")) {
            return get("sessionid");
        }
        String header = headers.get("sessionid");
        if (header != null && !header.isEmpty()) {
            return header;
        }
        return cookies.get("PHPSEESSID");
    }

    /** The logged-in user, or null when the call carries no known session. */
    public JsonObject user() {
        return store.sessionUser(sessionId());
    }

    /** The logged-in user; a call without a known session answers 1001. */
    public JsonObject needUser() throws ApiError {
        JsonObject user = user();
        if (user == null) {
            throw new ApiError(1001, "登录失效，请重新登录");
        }
        return user;
    }

    /** The page the call asks for: page or p (from 1), pcount items (fallback when absent). */
    public JsonArray page(JsonArray all, int fallbackCount) {
        int page = Math.max(1, has("page") ? getInt("page", 1) : getInt("p", 1));
        int count = Math.max(1, getInt("pcount", fallbackCount));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
