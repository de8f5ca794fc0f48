package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Content pages: the detail of an article, a gallery, a video, a special, a guide (strategy), a
 * merchant, a TV/radio channel with its programmes, an on-demand album and an image-text live
 * with its host posts and likes; the merchant and guide lists of a channel, nearest first.
 * A detail carries the logged-in user's own state: is_faved (favs of type 1), is_love (loves),
 * is_reward (rewards), is_follow (follows), each a {user_id, cid} item of those lists; it records
 * the user's visit (visits), which the browse history lists.
 */
class ContentApi {

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("/news/get", request -> ApiServer.ok("data", detail(store, request, "news", "文章不存在")));
        api.on("/strategy/get", request -> ApiServer.ok("data", detail(store, request, "strategies", "攻略不存在")));
        // the album's pictures with their texts, other albums of its channel, who rewarded and who claimed
        api.on("/image/get", request -> {
            JsonObject gallery = detail(store, request, "galleries", "图集不存在");
            JsonArray images = gallery.has("images") ? gallery.remove("images").getAsJsonArray() : new JsonArray();
            JsonArray extend = new JsonArray();
            for (int i = 0; i < images.size(); i++) {
                JsonObject image = images.get(i).getAsJsonObject().deepCopy();
                image.addProperty("sort", "" + (i + 1));
                extend.add(image);
            }
            gallery.add("extend", extend);
            gallery.addProperty("num", extend.size());
            JsonArray recom = new JsonArray();
            for (JsonObject other : sameChannel(store, "galleries", gallery)) {
                JsonObject item = new JsonObject();
                item.addProperty("contentid", other.get("id").getAsString());
                item.add("title", other.get("title"));
                item.add("thumb", other.get("thumb"));
                item.addProperty("description", Store.text(other, "desc"));
                item.addProperty("views", other.has("views") ? other.get("views").getAsInt() : 0);
                item.add("share_url", other.get("url"));
                recom.add(item);
            }
            gallery.add("recom", recom);
            gallery.add("reward_socre", users(store, "rewards", gallery.get("id").getAsString()));
            gallery.add("user_socre", users(store, "claims", gallery.get("id").getAsString()));
            return ApiServer.ok("data", gallery);
        });
        // the video with its stream in extend.video, and the other videos of its channel
        api.on("/video/get", request -> {
            JsonObject video = detail(store, request, "videos", "视频不存在");
            JsonObject extend = new JsonObject();
            extend.add("video", video.get("video"));
            extend.add("image", video.get("thumb"));
            extend.add("video_image", video.get("thumb"));
            extend.add("content", video.get("content"));
            extend.add("playtime", video.get("playtime"));
            video.add("extend", extend);
            JsonArray related = new JsonArray();
            for (JsonObject other : sameChannel(store, "videos", video)) {
                JsonObject item = new JsonObject();
                item.add("id", other.get("id"));
                item.add("title", other.get("title"));
                item.add("thumb", other.get("thumb"));
                item.addProperty("views", "" + (other.has("views") ? other.get("views").getAsInt() : 0));
                item.add("share_url", other.get("url"));
                item.addProperty("tag", Store.text(other, "tag"));
                related.add(item);
            }
            video.add("video", related);
            return ApiServer.ok("data", video);
        });
        // groups of items of any kind ({list, id}), given as tags (cates) and as grouped lists (xin_news)
        api.on("/special/get", request -> {
            JsonObject special = detail(store, request, "specials", "专题不存在");
            JsonArray groups = special.has("groups") ? special.remove("groups").getAsJsonArray() : new JsonArray();
            JsonArray cates = new JsonArray();
            JsonArray grouped = new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement element : groups) {
                JsonObject group = element.getAsJsonObject();
                JsonArray content = new JsonArray();
                for (JsonElement ref : group.getAsJsonArray("items")) {
                    String list = ref.getAsJsonObject().get("list").getAsString();
                    JsonObject item = store.find(list, ref.getAsJsonObject().get("id").getAsString());
                    if (item != null) {
                        content.add(card(list, item));
                    }
                }
                JsonObject cate = new JsonObject();
                cate.add("id", group.get("id"));
                cate.add("name", group.get("name"));
                cate.add("cid", special.get("id"));
                cate.addProperty("nums", content.size());
                cates.add(cate);
                JsonObject news = new JsonObject();
                news.add("id", group.get("id"));
                news.add("name", group.get("name"));
                news.add("content", content);
                grouped.add(news);
                all.addAll(content);
            }
            special.add("cates", cates);
            special.add("xin_news", grouped);
            special.add("news", all);
            special.add("special_image", special.get("thumb"));
            return ApiServer.ok("data", special);
        });
        // the merchant with its address, images, first three comments and its guides
        api.on("/merchant/get", request -> {
            JsonObject merchant = detail(store, request, "merchants", "商家不存在");
            String id = merchant.get("id").getAsString();
            JsonObject extend = new JsonObject();
            for (String key : new String[] {"tel", "address", "lon", "lat", "business_hours", "price"}) {
                extend.addProperty(key, Store.text(merchant, key));
            }
            extend.add("label", merchant.has("label") ? merchant.get("label") : new JsonArray());
            merchant.add("extend", extend);
            merchant.addProperty("uid", merchant.has("create_uid") ? merchant.get("create_uid").getAsLong() : 0);
            JsonArray images = new JsonArray();
            JsonArray urls = merchant.has("images") ? merchant.getAsJsonArray("images") : new JsonArray();
            for (int i = 0; i < urls.size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("id", i + 1);
                image.add("mid", merchant.get("id"));
                image.add("image", urls.get(i));
                image.addProperty("sort", i + 1);
                images.add(image);
            }
            merchant.add("images", images);
            merchant.addProperty("counts", images.size());
            JsonArray comments = new JsonArray();
            for (JsonElement comment : store.filter("comments", "cid", id)) {
                if (comments.size() == 3) {
                    break;
                }
                JsonObject out = comment.getAsJsonObject().deepCopy();
                JsonObject user = store.find("users", Store.text(out, "create_uid"));
                if (user != null) {
                    out.add("user", brief(user));
                }
                comments.add(out);
            }
            merchant.add("comment", comments);
            JsonArray recom = new JsonArray();
            for (JsonElement strategy : store.filter("strategies", "merchant_id", id)) {
                JsonObject item = strategy.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", item.get("id"));
                out.add("cid", item.get("id"));
                out.add("title", item.get("title"));
                out.addProperty("desc", Store.text(item, "desc"));
                out.add("image", item.get("thumb"));
                out.add("share_url", item.get("url"));
                out.add("merchant_id", merchant.get("id"));
                out.add("merchant_title", merchant.get("title"));
                JsonObject author = store.find("users", Store.text(item, "create_uid"));
                if (author != null) {
                    JsonObject user = brief(author);
                    user.add("realname", author.get("nickname"));
                    out.add("user", user);
                }
                recom.add(out);
            }
            merchant.add("recom", recom);
            return ApiServer.ok("data", merchant);
        });
        // the merchants of a channel, nearest first when the caller gives lon and lat
        api.on("/merchant/category", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject merchant : nearest(store, request, "merchants")) {
                JsonObject item = new JsonObject();
                item.add("id", merchant.get("id"));
                item.add("title", merchant.get("title"));
                item.add("image", merchant.get("thumb"));
                item.addProperty("price", Store.text(merchant, "price"));
                item.addProperty("tag", Store.text(merchant, "tag"));
                item.addProperty("address", Store.text(merchant, "address"));
                item.add("distance", merchant.get("distance"));
                out.add(item);
            }
            return ApiServer.ok("data", request.page(out, 20));
        });
        // the guides of a channel, by their merchant's distance when the caller gives lon and lat
        api.on("/strategy/category", request -> {
            JsonArray out = new JsonArray();
            for (JsonObject strategy : nearest(store, request, "strategies")) {
                JsonObject item = new JsonObject();
                item.add("id", strategy.get("id"));
                item.add("title", strategy.get("title"));
                item.addProperty("desc", Store.text(strategy, "desc"));
                item.add("image", strategy.get("thumb"));
                item.add("share_url", strategy.get("url"));
                item.addProperty("tag", Store.text(strategy, "tag"));
                item.addProperty("love", strategy.has("loves") ? strategy.get("loves").getAsLong() : 0);
                item.add("distance", strategy.get("distance"));
                JsonObject merchant = store.find("merchants", Store.text(strategy, "merchant_id"));
                if (merchant != null) {
                    item.add("merchant_id", merchant.get("id"));
                    item.add("merchant_title", merchant.get("title"));
                }
                JsonObject user = store.find("users", Store.text(strategy, "create_uid"));
                if (user != null) {
                    item.add("create_uid", user.get("id"));
                    item.add("nickname", user.get("nickname"));
                    item.add("name_image", user.get("image"));
                }
                out.add(item);
            }
            return ApiServer.ok("data", request.page(out, 4));
        });
        // a TV or radio channel (the caller's chan_id is the channel's id): its name and stream as url
        api.on("/live/get", request -> ApiServer.ok("data", playable(channel(store, request))));
        api.on("/live/detail", request -> ApiServer.ok("data", playable(channel(store, request))));
        // the channel's programmes by date (day 0 today, 1 tomorrow); today's current one is playing
        api.on("/live/program", request -> {
            String id = channel(store, request).get("id").getAsString();
            List<JsonObject> programs = new ArrayList<>();
            for (JsonElement program : store.filter("programs", "live_id", id)) {
                programs.add(program.getAsJsonObject());
            }
            programs.sort(Comparator.comparing((JsonObject p) -> p.get("day").getAsInt())
                    .thenComparing(p -> p.get("show_time").getAsString()));
            String now = LocalTime.now().toString();
            JsonArray out = new JsonArray();
            JsonObject date = null;
            JsonObject playing = null;
            for (JsonObject program : programs) {
                String day = LocalDate.now().plusDays(program.get("day").getAsInt()).toString();
                if (date == null || !date.get("date").getAsString().equals(day)) {
                    date = new JsonObject();
                    date.addProperty("date", day);
                    date.add("program", new JsonArray());
                    out.add(date);
                }
                JsonObject item = new JsonObject();
                item.add("show_time", program.get("show_time"));
                item.add("title", program.get("title"));
                item.addProperty("playing", false);
                date.getAsJsonArray("program").add(item);
                if (program.get("day").getAsInt() == 0 && program.get("show_time").getAsString().compareTo(now) <= 0) {
                    playing = item;
                }
            }
            if (playing != null) {
                playing.addProperty("playing", true);
            }
            return ApiServer.ok("data", out);
        });
        // an on-demand item with the items of its album in episode order; the asked one is playing
        api.on("/demand/get", request -> {
            JsonObject demand = detail(store, request, "demands", "节目不存在");
            String id = demand.get("id").getAsString();
            List<JsonObject> episodes = new ArrayList<>();
            for (JsonElement element : store.filter("demands", "album_id", Store.text(demand, "album_id"))) {
                episodes.add(element.getAsJsonObject());
            }
            episodes.sort(Comparator.comparingInt(episode -> episode.get("episode").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject episode : episodes) {
                JsonObject item = playable(episode);
                item.addProperty("cid", item.get("id").getAsString());
                item.addProperty("ablum_id", Store.text(item, "album_id"));
                item.addProperty("playing", item.get("id").getAsString().equals(id));
                list.add(item);
            }
            demand.addProperty("cid", id);
            demand.addProperty("ablum_id", Store.text(demand, "album_id"));
            demand.add("list", list);
            return ApiServer.ok("data", playable(demand));
        });
        // the live's detail; with pcount its host posts newest first, after the given id when there is one
        api.on("/broadcast/newInternetLive", request -> {
            JsonObject live = detail(store, request, "broadcasts", "直播不存在");
            JsonArray host = new JsonArray();
            if (request.getInt("pcount", 0) > 0) {
                long after = request.has("id") ? Long.parseLong(request.get("id")) : Long.MAX_VALUE;
                JsonArray posts = new JsonArray();
                for (JsonElement post : store.filter("broadcast_posts", "cid", live.get("id").getAsString())) {
                    if (post.getAsJsonObject().get("id").getAsLong() <= after) {
                        posts.add(hostPost(store, post.getAsJsonObject()));
                    }
                }
                host = request.page(posts, 15);
            }
            live.add("host", host);
            return ApiServer.ok("data", live);
        });
        // how many host posts are newer than id
        api.on("/broadcast/timing", request -> {
            JsonObject live = store.need("broadcasts", request.need("cid", "参数错误"), "直播不存在");
            long last = Long.parseLong(request.need("id", "参数错误"));
            int count = 0;
            for (JsonElement post : store.filter("broadcast_posts", "cid", live.get("id").getAsString())) {
                if (post.getAsJsonObject().get("id").getAsLong() > last) {
                    count++;
                }
            }
            JsonObject body = ApiServer.ok("ok");
            body.addProperty("count", count);
            body.addProperty("msg", count > 0 ? "有" + count + "条新消息，点击查看" : "");
            return body;
        });
        api.on("/broadcast/addLove", request -> {
            request.needUser();
            JsonObject live = store.need("broadcasts", request.need("cid", "参数错误"), "直播不存在");
            live.addProperty("loves", live.get("loves").getAsInt() + 1);
            return ApiServer.ok("点赞成功");
        });
    }

    /** The item of the list named by cid, with its author and the logged-in user's own state. */
    static JsonObject detail(Store store, ApiRequest request, String list, String missing) throws ApiError {
        JsonObject item = store.need(list, request.need("cid", "参数错误"), missing).deepCopy();
        String id = item.get("id").getAsString();
        JsonObject author = store.find("users", Store.text(item, "create_uid"));
        if (author != null) {
            item.add("user", brief(author));
        }
        item.add("image", item.get("thumb"));
        item.add("share_url", item.get("url"));
        item.addProperty("comments", store.filter("comments", "cid", id).size());
        JsonObject user = request.user();
        String userId = user == null ? null : user.get("id").getAsString();
        item.addProperty("is_faved", InteractionApi.mine(store, "favs", userId, id, "1") != null ? 1 : 0);
        item.addProperty("is_love", own(store, "loves", userId, "cid", id));
        item.addProperty("is_reward", own(store, "rewards", userId, "cid", id));
        item.addProperty("is_follow", own(store, "follows", userId, "follow_id", Store.text(item, "create_uid")));
        if (userId != null) {
            visit(store, userId, list, id);
        }
        return item;
    }

    /** The user's visit of the item (the list "visits", created in seconds), new or moved to now. */
    static void visit(Store store, String userId, String list, String cid) {
        JsonObject visit = null;
        for (JsonElement one : store.filter("visits", "user_id", userId)) {
            if (Store.text(one.getAsJsonObject(), "list").equals(list) && Store.text(one.getAsJsonObject(), "cid").equals(cid)) {
                visit = one.getAsJsonObject();
            }
        }
        if (visit == null) {
            visit = new JsonObject();
            visit.addProperty("user_id", userId);
            visit.addProperty("list", list);
            visit.addProperty("cid", Long.parseLong(cid));
            store.add("visits", visit);
        }
        visit.addProperty("created", System.currentTimeMillis() / 1000);
    }

    /** 1 when the user has an item in the list with that field's value, else 0 (and when logged out). */
    static int own(Store store, String list, String userId, String field, String value) {
        if (userId == null) {
            return 0;
        }
        for (JsonElement item : store.filter(list, "user_id", userId)) {
            JsonElement got = item.getAsJsonObject().get(field);
            if (got != null && got.getAsString().equals(value)) {
                return 1;
            }
        }
        return 0;
    }

    /** A user as a detail names its author. */
    static JsonObject brief(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.add("userid", user.get("id"));
        out.add("nickname", user.get("nickname"));
        out.add("image", user.get("image"));
        return out;
    }

    /** The users (id, image) of the items of the list for that content. */
    static JsonArray users(Store store, String list, String cid) {
        JsonArray out = new JsonArray();
        for (JsonElement item : store.filter(list, "cid", cid)) {
            JsonObject user = store.find("users", Store.text(item.getAsJsonObject(), "user_id"));
            if (user != null) {
                JsonObject one = new JsonObject();
                one.addProperty("id", user.get("id").getAsString());
                one.add("image", user.get("image"));
                out.add(one);
            }
        }
        return out;
    }

    /** The other items of the list in the item's channel. */
    static List<JsonObject> sameChannel(Store store, String list, JsonObject item) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement other : store.filter(list, "chan_id", Store.text(item, "chan_id"))) {
            if (!other.getAsJsonObject().get("id").equals(item.get("id"))) {
                out.add(other.getAsJsonObject());
            }
        }
        return out;
    }

    /** The model id by which the app opens an item of that list. */
    static final String[][] MODELS = {{"news", "1"}, {"galleries", "2"}, {"videos", "4"}, {"specials", "5"},
            {"broadcasts", "6"}, {"strategies", "7"}, {"merchants", "8"}};

    /** An item as a special lists it: what opens it (modelid, contentid) and its card texts. */
    static JsonObject card(String list, JsonObject item) {
        JsonObject out = new JsonObject();
        for (String[] model : MODELS) {
            if (model[0].equals(list)) {
                out.addProperty("modelid", Integer.parseInt(model[1]));
            }
        }
        out.addProperty("contentid", item.get("id").getAsString());
        out.add("title", item.get("title"));
        out.add("thumb", item.get("thumb"));
        out.add("url", item.get("url"));
        out.add("share_url", item.get("url"));
        out.addProperty("views", item.has("views") ? item.get("views").getAsLong() : 0);
        out.addProperty("pub_time", Store.text(item, "create_time"));
        return out;
    }

    /** The channel's items of the list; with lon and lat, nearest first with their distance. */
    static List<JsonObject> nearest(Store store, ApiRequest request, String list) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : store.filter(list, "chan_id", request.need("chan_id", "参数错误"))) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonObject place = item.has("lon") ? item : store.find("merchants", Store.text(item, "merchant_id"));
            if (request.has("lon") && request.has("lat") && place != null) {
                double meters = meters(request.getDouble("lat", 0), request.getDouble("lon", 0),
                        place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
                item.addProperty("meters", meters);
                item.addProperty("distance", meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000));
            } else {
                item.addProperty("meters", 0);
                item.addProperty("distance", "");
            }
            out.add(item);
        }
        out.sort(Comparator.comparingDouble(item -> item.get("meters").getAsDouble()));
        return out;
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The TV/radio channel whose id the caller sends as chan_id. */
    static JsonObject channel(Store store, ApiRequest request) throws ApiError {
        return store.need("lives", request.need("chan_id", "参数错误"), "频道不存在");
    }

    /** A channel or on-demand item as the player reads it: its stream as url. */
    static JsonObject playable(JsonObject item) {
        JsonObject out = item.deepCopy();
        out.add("url", item.get("stream"));
        return out;
    }

    /** A host post with its host as the app reads it. */
    static JsonObject hostPost(Store store, JsonObject post) {
        JsonObject out = post.deepCopy();
        out.add("time", post.get("create_time"));
        JsonObject admin = store.find("users", Store.text(post, "create_uid"));
        if (admin != null) {
            out.add("admin", brief(admin));
        }
        return out;
    }
}
