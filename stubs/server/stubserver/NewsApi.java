package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The News tab: the channels (each user's or device's shown and hidden ones, kept in
 * channel_settings), a channel's page of focus images, cards and shortcut tiles, the search over
 * every kind of content, and the daily sign-in.
 */
class NewsApi {

    /** The content lists of the feed and the search, with the type (modelid) the app opens them by. */
    static final String[] KINDS = {"news", "galleries", "videos", "specials", "broadcasts"};
    static final int[] TYPES = {1, 2, 4, 5, 6};

    static void register(ApiServer api) {
        Store store = api.store;
        // cate: the channels' content type; show and hide as the user (or device) saved them
        api.on("/channel/list", request -> {
            List<JsonObject> all = channels(store, request.get("cate"));
            JsonObject setting = store.find("channel_settings", "owner", owner(request));
            List<String> shown = setting == null ? null : ids(setting.get("chan_ids").getAsString());
            List<String> hidden = setting == null ? new ArrayList<>() : ids(setting.get("hide_chan_ids").getAsString());
            JsonArray show = new JsonArray();
            JsonArray hide = new JsonArray();
            if (shown != null) {
                for (String id : shown) {
                    JsonObject channel = byId(all, id);
                    if (channel != null) {
                        show.add(channel);
                    }
                }
            }
            for (JsonObject channel : all) {
                String id = channel.get("id").getAsString();
                if (show.contains(channel)) {
                    continue;
                }
                // fixed ones are always shown; those new since the save as their default says
                boolean isShown = channel.get("fixed").getAsBoolean()
                        || !hidden.contains(id) && channel.get("is_default").getAsInt() == 1;
                (isShown ? show : hide).add(channel);
            }
            JsonObject body = ApiServer.ok("ok");
            JsonArray allArray = new JsonArray();
            all.forEach(allArray::add);
            body.add("all", allArray);
            body.add("custom", show);
            body.add("show", show);
            body.add("hide", hide);
            return body;
        });
        // chan_ids: the shown channels in order; hide_chan_ids: the hidden ones
        api.on("/channel/save", request -> {
            String shown = request.need("chan_ids", "请至少保留一个频道");
            for (String id : ids(shown)) {
                store.need("channels", id, "频道不存在");
            }
            JsonObject setting = store.find("channel_settings", "owner", owner(request));
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("owner", owner(request));
                store.add("channel_settings", setting);
            }
            setting.addProperty("chan_ids", shown);
            setting.addProperty("hide_chan_ids", request.get("hide_chan_ids"));
            return ApiServer.ok("保存成功");
        });
        // a page of the channel's items, newest first (nearest first when lon/lat come); max_id
        // keeps load-more to the items of the first page's time
        api.on("/channel/contentList", request -> {
            String chanId = request.need("chan_id", "频道不存在");
            store.need("channels", chanId, "频道不存在");
            List<JsonObject> cards = new ArrayList<>();
            long newest = 0;
            for (int k = 0; k < KINDS.length; k++) {
                for (JsonElement item : store.filter(KINDS[k], "chan_id", chanId)) {
                    cards.add(card(item.getAsJsonObject(), TYPES[k]));
                    newest = Math.max(newest, item.getAsJsonObject().get("id").getAsLong());
                }
            }
            long maxId = request.has("max_id") ? request.getInt("max_id", 0) : newest;
            cards.removeIf(card -> card.get("id").getAsLong() > maxId);
            cards.sort(Comparator.comparing((JsonObject card) -> card.get("create_time").getAsString()).reversed());
            if (request.has("lon") && request.has("lat")) {
                double lon = request.getDouble("lon", 0);
                double lat = request.getDouble("lat", 0);
                cards.sort(Comparator.comparingDouble(card -> distance(card, lon, lat)));
            }
            JsonArray all = new JsonArray();
            JsonArray focus = new JsonArray();
            for (JsonObject card : cards) {
                all.add(card);
                JsonObject item = store.find(KINDS[kind(card.get("type").getAsInt())], card.get("id").getAsString());
                if (item.has("focus") && item.get("focus").getAsInt() == 1) {
                    focus.add(focusImage(item, card.get("type").getAsInt()));
                }
            }
            JsonObject body = ApiServer.ok("ok");
            body.add("data", request.page(all, 20));
            body.addProperty("max_id", maxId);
            body.addProperty("total", all.size());
            // the focus images and the shortcut tiles head the first page only
            if (!request.has("max_id") && request.getInt("page", 1) <= 1) {
                body.add("focus", focus);
                JsonArray tiles = store.filter("shortcuts", "chan_id", chanId);
                if (tiles.size() > 0) {
                    JsonObject service = new JsonObject();
                    service.add("image", tiles);
                    JsonObject apply = new JsonObject();
                    apply.add("service", service);
                    body.add("apply", apply);
                }
            }
            return body;
        });
        // keyword in the title or the summary, over every kind, newest first
        api.on("/news/search", request -> {
            String keyword = request.need("keyword", "请输入关键词");
            List<JsonObject> found = new ArrayList<>();
            for (int k = 0; k < KINDS.length; k++) {
                for (JsonElement element : store.list(KINDS[k])) {
                    JsonObject item = element.getAsJsonObject();
                    if (Store.text(item, "title").contains(keyword) || Store.text(item, "desc").contains(keyword)) {
                        JsonObject hit = new JsonObject();
                        hit.addProperty("id", item.get("id").getAsString());
                        hit.addProperty("title", Store.text(item, "title"));
                        hit.addProperty("desc", Store.text(item, "desc"));
                        hit.addProperty("thumb", Store.text(item, "thumb"));
                        hit.addProperty("src", Store.text(item, "src"));
                        hit.add("views", item.get("views"));
                        hit.addProperty("create_time", Store.text(item, "create_time"));
                        hit.addProperty("modelid", TYPES[k]);
                        hit.addProperty("url", Store.text(item, "url"));
                        hit.addProperty("share_url", Store.text(item, "url"));
                        hit.addProperty("type", String.valueOf(TYPES[k]));
                        found.add(hit);
                    }
                }
            }
            found.sort(Comparator.comparing((JsonObject hit) -> hit.get("create_time").getAsString()).reversed());
            JsonArray all = new JsonArray();
            found.forEach(all::add);
            JsonObject body = ApiServer.ok("data", request.page(all, 20));
            body.addProperty("total", all.size());
            return body;
        });
        // once a day: the rule's points go to the user's score
        api.on("/user/signIn", request -> {
            JsonObject user = request.needUser();
            String userId = user.get("id").getAsString();
            String today = LocalDate.now().toString();
            for (JsonElement sign : store.filter("signs", "user_id", userId)) {
                if (sign.getAsJsonObject().get("date").getAsString().equals(today)) {
                    throw new ApiError("今天已经签到过了，明天再来吧");
                }
            }
            int points = store.object("sign_rule").get("points").getAsInt();
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", userId);
            sign.addProperty("date", today);
            sign.addProperty("points", points);
            store.add("signs", sign);
            user.addProperty("score", user.get("score").getAsInt() + points);
            return ApiServer.ok("签到成功，获得" + points + "积分，当前签到总积分" + user.get("score").getAsInt());
        });
    }

    /** The place in KINDS of a content type. */
    static int kind(int type) {
        for (int k = 0; k < TYPES.length; k++) {
            if (TYPES[k] == type) {
                return k;
            }
        }
        throw new IllegalArgumentException("type " + type);
    }

    /** Whose channel setting the call reads and writes: the logged-in user's, else the device's. */
    static String owner(ApiRequest request) {
        JsonObject user = request.user();
        return user != null ? "user:" + user.get("id").getAsString() : "device:" + request.get("devID");
    }

    /** The channels of the content type (all when none is asked), in their sort order. */
    static List<JsonObject> channels(Store store, String cate) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement channel : store.list("channels")) {
            if (cate.isEmpty() || channel.getAsJsonObject().get("cate").getAsString().equals(cate)) {
                out.add(channel.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingInt(channel -> channel.get("sort").getAsInt()));
        return out;
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String id : Arrays.asList(commaList.split(","))) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** A store item as the feed's card: its type opens it, its card_type picks the layout. */
    static JsonObject card(JsonObject item, int type) {
        JsonObject card = new JsonObject();
        card.add("id", item.get("id"));
        card.addProperty("title", Store.text(item, "title"));
        card.addProperty("desc", Store.text(item, "desc"));
        card.addProperty("type", type);
        // 0 text, 1 one picture, 3 three pictures
        card.addProperty("card_type", type == 2 ? 3 : Store.text(item, "thumb").isEmpty() ? 0 : 1);
        card.addProperty("image", Store.text(item, "thumb"));
        if (item.has("images")) {
            // a gallery's pictures are {image, note}; the card shows their addresses
            JsonArray images = new JsonArray();
            for (JsonElement image : item.getAsJsonArray("images")) {
                images.add(image.getAsJsonObject().get("image"));
            }
            card.add("images", images);
            card.addProperty("img_num", images.size());
        }
        card.addProperty("duration", Store.text(item, "duration"));
        card.addProperty("src", Store.text(item, "src"));
        card.add("views", item.get("views"));
        card.addProperty("show_txt", item.get("views").getAsLong() + "阅读");
        card.addProperty("share_url", Store.text(item, "url"));
        card.addProperty("url", Store.text(item, "url"));
        card.addProperty("status", item.has("status") ? item.get("status").getAsInt() : 0);
        card.addProperty("create_time", Store.text(item, "create_time"));
        if (item.has("lat")) {
            card.add("lat", item.get("lat"));
            card.add("lon", item.get("lon"));
        }
        return card;
    }

    static JsonObject focusImage(JsonObject item, int type) {
        JsonObject focus = new JsonObject();
        focus.addProperty("title", Store.text(item, "title"));
        focus.addProperty("image", Store.text(item, "thumb"));
        focus.addProperty("type", type);
        focus.add("cid", item.get("id"));
        focus.add("chan_id", item.get("chan_id"));
        focus.addProperty("url", Store.text(item, "url"));
        focus.addProperty("share_url", Store.text(item, "url"));
        return focus;
    }

    /** How far the card is from the caller, in meters; cards without a place come last. */
    static double distance(JsonObject card, double lon, double lat) {
        return card.has("lat") ? ContentApi.meters(lat, lon, card.get("lat").getAsDouble(), card.get("lon").getAsDouble())
                : Double.MAX_VALUE;
    }
}
