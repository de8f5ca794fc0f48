package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The API stand-in's state, in memory: lists of JSON objects by name (users, channels, news, ...),
 * loaded from the seed file (stubs/server/seed.json, or the system property stub.seed), with
 * "{host}" in it read as the stand-in's own address. Also the sessions, the SMS and picture codes,
 * and the uploaded files. Handlers run one at a time, so nothing here locks.
 */
public class Store {

    private final String seedFile;
    /** The stand-in's own address, http://127.0.0.1:PORT. */
    public final String host;

    private JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, ApiRequest.Upload> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(String host) throws IOException {
        this.host = host;
        this.seedFile = System.getProperty("stub.seed", "stubs/server/seed.json");
        reset();
    }

    /** Back to the seed: every write, session and code is forgotten. */
    public synchronized void reset() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(seed.replace("{host}", host)).getAsJsonObject();
        sessions.clear();
        codes.clear();
        uploads.clear();
    }

    /** The list of that name, made empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A single object of the seed (such as the current version), or null. */
    public JsonObject object(String name) {
        JsonElement value = data.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** The item of the list whose field has that value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            JsonElement got = item.getAsJsonObject().get(field);
            if (got != null && !got.isJsonNull() && got.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject find(String list, String id) {
        return find(list, "id", id);
    }

    /** The item by id, refused with the message when there is none. */
    public JsonObject need(String list, String id, String message) throws ApiError {
        JsonObject item = find(list, id);
        if (item == null) {
            throw new ApiError(message);
        }
        return item;
    }

    /** The items of the list whose field has that value. */
    public JsonArray filter(String list, String field, String value) {
        return filter(list(list), field, value);
    }

    /** The items whose field has that value (compared as text). */
    public static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonElement got = item.getAsJsonObject().get(field);
            if (got != null && !got.isJsonNull() && got.getAsString().equals(value)) {
                out.add(item);
            }
        }
        return out;
    }

    /** The field as text, "" when it is missing or null. */
    public static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The time now as the store's items keep it, e.g. 2026-12-14 09:30. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Adds the item with the next free numeric id, first in the list (newest first). */
    public JsonObject add(String list, JsonObject item) {
        long max = 0;
        for (JsonElement other : list(list)) {
            JsonElement id = other.getAsJsonObject().get("id");
            if (id != null && id.getAsString().matches("\\d+")) {
                max = Math.max(max, Long.parseLong(id.getAsString()));
            }
        }
        item.addProperty("id", max + 1);
        JsonArray items = list(list);
        JsonArray reordered = new JsonArray();
        reordered.add(item);
        reordered.addAll(items);
        data.add(list, reordered);
        return item;
    }

    public boolean remove(String list, JsonObject item) {
        return list(list).remove(item);
    }

    /** A new session for the user, as login and register hand out. */
    public String newSession(String userId) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, userId);
        return session;
    }

    /** Ends every session of the user. */
    public void endSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    /** The user of a known session, or null. */
    public JsonObject sessionUser(String session) {
        String userId = session == null ? null : sessions.get(session);
        return userId == null ? null : find("users", userId);
    }

    /** A new code of that many digits for the key (a phone, a cookie), kept and printed. */
    public String newCode(String key, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(key, code.toString());
        System.out.println("stub server: code for " + key + " is " + code);
        return code.toString();
    }

    /** The last code made for the key, or null. */
    public String code(String key) {
        return codes.get(key);
    }

    /** Whether the code is the one made for the key; a code is good once. */
    public boolean useCode(String key, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** Keeps an uploaded file; answers its URL on the stand-in. */
    public String keep(ApiRequest.Upload upload) {
        String name = UUID.randomUUID().toString().replace("-", "");
        String fileName = upload.fileName == null ? "" : upload.fileName;
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            name += fileName.substring(dot);
        }
        uploads.put(name, upload);
        return host + "/files/" + name;
    }
}
