package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


/**
 * Interactions on content: comments and their likes, likes of an article, favourites and their
 * tabs, share counts, points claimed on a page, rewards to an author, who claimed or rewarded,
 * and the user's prizes.
 * Lists: comments (cid, type 1 for posts else content, pid the comment replied to, liked_by),
 * loves, favs (user_id, cid, type 1 content or 2 post), shares, claims (user_id, cid, sid, coin),
 * rewards (user_id, puid, cid, type 8 article or 9 post, coin), awards (user_id, status 0/1),
 * fav_categories (the favourites' tabs: type, fav_type, list). A content item's score
 * {id, score} is what a claim of that sid gives; its counters loves and shares (a post's
 * comment_num) grow; a detail counts its comments itself.
 */
class InteractionApi {

    /** The lists a content id (comment type other than 1, favourite type 1) is looked up in. */
    static final String[] CONTENT_LISTS = {"news", "galleries", "videos", "specials", "lives", "demands", "broadcasts", "merchants", "strategies"};

    /** Reward type of a community post (the others are articles). */
    static final String POST_REWARD = "9";

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("/comment/add", request -> {
            String content = request.need("content", "评论内容不能为空");
            String type = request.has("type") ? request.get("type") : "0";
            JsonObject item = item(store, request.get("cid"), "1".equals(type) ? "posts" : null);
            JsonObject user = request.user();
            if (user == null && !(item.has("comment_tourist") && item.get("comment_tourist").getAsInt() == 1)) {
                throw new ApiError(1001, "请先登录");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("cid", request.get("cid"));
            comment.addProperty("type", type);
            comment.addProperty("content", content);
            comment.addProperty("create_uid", user == null ? "0" : user.get("id").getAsString());
            comment.addProperty("user_name", user == null ? request.get("userName") : user.get("nickname").getAsString());
            comment.addProperty("create_devid", request.get("devID"));
            comment.addProperty("pid", "0");
            comment.addProperty("p_uid", "0");
            // a replyId that names no comment (0, -1) is a plain comment
            JsonObject parent = store.find("comments", request.get("replyId"));
            if (parent != null) {
                comment.addProperty("pid", parent.get("id").getAsString());
                comment.addProperty("p_uid", field(parent, "create_uid", "0"));
            }
            comment.addProperty("loves", 0);
            comment.add("liked_by", new JsonArray());
            comment.addProperty("create_time", Store.now());
            store.add("comments", comment);
            if ("1".equals(type)) {
                count(item, "comment_num", 1);
            }
            JsonObject result = new JsonObject();
            result.addProperty("msg", "评论成功");
            result.addProperty("content", content);
            return ApiServer.ok("data", result);
        });
        // node "" reads {total, data}; node "data" reads the list alone
        api.on("/comment/list", request -> {
            String type = request.has("type") ? request.get("type") : "0";
            JsonArray all = new JsonArray();
            for (JsonElement comment : store.filter("comments", "cid", request.get("cid"))) {
                if (field(comment.getAsJsonObject(), "type", "0").equals(type)) {
                    all.add(comment);
                }
            }
            JsonArray page = new JsonArray();
            for (JsonElement comment : request.page(all, 20)) {
                page.add(comment(store, comment.getAsJsonObject(), request.user(), true));
            }
            JsonObject body = ApiServer.ok("ok");
            body.addProperty("total", all.size());
            body.add("data", page);
            return body;
        });
        api.on("/comment/addLike", request -> {
            String userId = request.needUser().get("id").getAsString();
            JsonObject comment = store.need("comments", request.get("id"), "评论不存在");
            if (!comment.has("liked_by")) {
                comment.add("liked_by", new JsonArray());
            }
            JsonArray likedBy = comment.getAsJsonArray("liked_by");
            if (likedBy.contains(new JsonPrimitive(userId))) {
                throw new ApiError("您已经点过赞了");
            }
            likedBy.add(userId);
            count(comment, "loves", 1);
            return ApiServer.ok("点赞成功");
        });
        api.on("/news/ajaxLoveAdd", request -> {
            String userId = request.needUser().get("id").getAsString();
            JsonObject item = item(store, request.get("cid"), null);
            if (mine(store, "loves", userId, request.get("cid"), null) != null) {
                throw new ApiError("您已经点过赞了");
            }
            JsonObject love = new JsonObject();
            love.addProperty("user_id", userId);
            love.addProperty("cid", request.get("cid"));
            love.addProperty("create_time", Store.now());
            store.add("loves", love);
            count(item, "loves", 1);
            return ApiServer.ok("点赞成功");
        });
        api.on("/news/addShare", request -> {
            JsonObject item = item(store, request.get("cid"), null);
            JsonObject user = request.user();
            JsonObject share = new JsonObject();
            share.addProperty("user_id", user == null ? "0" : user.get("id").getAsString());
            share.addProperty("cid", request.get("cid"));
            share.addProperty("create_time", Store.now());
            store.add("shares", share);
            count(item, "shares", 1);
            return ApiServer.ok("分享成功");
        });
        // type: 1 (or none) a content item, 2 a community post
        api.on("/fav/add", request -> {
            String userId = request.needUser().get("id").getAsString();
            String type = favType(request);
            item(store, request.get("cid"), "2".equals(type) ? "posts" : null);
            if (mine(store, "favs", userId, request.get("cid"), type) != null) {
                throw new ApiError("已收藏");
            }
            JsonObject fav = new JsonObject();
            fav.addProperty("user_id", userId);
            fav.addProperty("cid", request.get("cid"));
            fav.addProperty("type", type);
            fav.addProperty("create_time", Store.now());
            store.add("favs", fav);
            return ApiServer.ok("收藏成功");
        });
        api.on("/fav/del", request -> {
            JsonObject fav = mine(store, "favs", request.needUser().get("id").getAsString(), request.get("cid"), favType(request));
            if (fav == null) {
                throw new ApiError("未收藏");
            }
            store.remove("favs", fav);
            return ApiServer.ok("已取消收藏");
        });
        api.on("/fav/categories", request -> {
            request.needUser();
            JsonArray tiles = new JsonArray();
            for (JsonElement category : store.list("fav_categories")) {
                JsonObject tile = new JsonObject();
                tile.add("title", category.getAsJsonObject().get("title"));
                tile.add("type", category.getAsJsonObject().get("type"));
                tiles.add(tile);
            }
            return ApiServer.ok("cate", tiles);
        });
        // a tab's favourites, newest first: posts as the post lists read them, content as Detial
        api.on("/fav/list", request -> {
            JsonObject user = request.needUser();
            JsonObject category = store.find("fav_categories", "type", request.get("type"));
            if (category == null) {
                throw new ApiError("没有这个收藏分类");
            }
            String list = category.get("list").getAsString();
            JsonArray all = new JsonArray();
            for (JsonElement fav : store.filter("favs", "user_id", user.get("id").getAsString())) {
                JsonObject item = store.find(list, fav.getAsJsonObject().get("cid").getAsString());
                if (field(fav.getAsJsonObject(), "type", "1").equals(category.get("fav_type").getAsString()) && item != null) {
                    all.add("posts".equals(list) ? post(store, item, user) : detial(item, category));
                }
            }
            return ApiServer.ok("data", request.page(all, 20));
        });
        // sid: the page's score id; once per user and page
        api.on("/score/claim", request -> {
            JsonObject user = request.needUser();
            String userId = user.get("id").getAsString();
            JsonObject item = item(store, request.get("cid"), null);
            JsonObject score = item.has("score") && item.get("score").isJsonObject() ? item.getAsJsonObject("score") : null;
            if (score == null || !score.get("id").getAsString().equals(request.get("sid"))) {
                throw new ApiError("该内容没有可领取的积分");
            }
            if (mine(store, "claims", userId, request.get("cid"), null) != null) {
                throw new ApiError("您已经领取过了");
            }
            int coin = score.get("score").getAsInt();
            JsonObject claim = new JsonObject();
            claim.addProperty("user_id", userId);
            claim.addProperty("cid", request.get("cid"));
            claim.addProperty("sid", request.get("sid"));
            claim.addProperty("coin", coin);
            claim.addProperty("create_time", Store.now());
            store.add("claims", claim);
            count(user, "score", coin);
            return ApiServer.ok("领取成功，获得" + coin + "积分");
        });
        // puid: the author; score: the points moved from the user to the author
        api.on("/score/reward", request -> {
            JsonObject user = request.needUser();
            JsonObject author = store.need("users", request.get("puid"), "作者不存在");
            int coin = request.getInt("score", 0);
            if (coin <= 0) {
                throw new ApiError("请输入打赏的积分");
            }
            if (user.get("score").getAsInt() < coin) {
                throw new ApiError("积分不足，打赏失败");
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("user_id", user.get("id").getAsString());
            reward.addProperty("puid", author.get("id").getAsString());
            reward.addProperty("cid", request.get("cid"));
            reward.addProperty("type", request.get("type"));
            reward.addProperty("coin", coin);
            reward.addProperty("create_time", Store.now());
            store.add("rewards", reward);
            count(user, "score", -coin);
            count(author, "score", coin);
            return ApiServer.ok("打赏成功");
        });
        api.on("/score/receiveUser", request -> ApiServer.ok("data", request.page(scoreUsers(store, "claims", request.get("cid"), false), 20)));
        api.on("/score/rewardUser", request -> ApiServer.ok("data", request.page(scoreUsers(store, "rewards", request.get("cid"), false), 20)));
        // who rewarded a post: {uid, create_time, pid, id, type, coin, user}
        api.on("/circle/tipList", request -> ApiServer.ok("data", request.page(scoreUsers(store, "rewards", request.get("id"), true), 20)));
        // status 0 not yet received, 1 received
        api.on("/score/myAward", request -> {
            JsonArray all = new JsonArray();
            for (JsonElement award : store.filter("awards", "user_id", request.needUser().get("id").getAsString())) {
                if (award.getAsJsonObject().get("status").getAsString().equals(request.has("status") ? request.get("status") : "0")) {
                    all.add(award);
                }
            }
            return ApiServer.ok("data", request.page(all, 10));
        });
        api.on("/score/awardOne", request -> {
            JsonObject award = store.need("awards", request.get("id"), "奖品不存在");
            if (!award.get("user_id").getAsString().equals(request.needUser().get("id").getAsString())) {
                throw new ApiError("奖品不存在");
            }
            award.addProperty("is_read", 1);
            return ApiServer.ok("data", award);
        });
    }

    /** The content item of that id (posts: a community post), refused when there is none. */
    static JsonObject item(Store store, String id, String list) throws ApiError {
        if (list != null) {
            return store.need(list, id, "内容不存在");
        }
        for (String name : CONTENT_LISTS) {
            JsonObject item = store.find(name, id);
            if (item != null) {
                return item;
            }
        }
        throw new ApiError("内容不存在");
    }

    /** The type of a favourite as CollectManager sends it: none means 1. */
    static String favType(ApiRequest request) {
        return request.has("type") ? request.get("type") : "1";
    }

    /** The user's item of the list (loves, favs, claims) on that cid and type, or null. */
    static JsonObject mine(Store store, String list, String userId, String cid, String type) {
        for (JsonElement item : store.filter(list, "user_id", userId)) {
            JsonObject one = item.getAsJsonObject();
            if (one.get("cid").getAsString().equals(cid) && (type == null || field(one, "type", "1").equals(type))) {
                return one;
            }
        }
        return null;
    }

    /** A field as text, the fallback when it is missing. */
    static String field(JsonObject item, String name, String fallback) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : fallback;
    }

    /** Adds to a number field, 0 when it is missing. */
    static void count(JsonObject item, String field, int by) {
        int now = item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsInt() : 0;
        item.addProperty(field, now + by);
    }

    /** A comment as the app reads it: its writer, is_like for the caller, the comment it replies to. */
    static JsonObject comment(Store store, JsonObject stored, JsonObject caller, boolean withParent) {
        JsonObject out = stored.deepCopy();
        JsonElement likedBy = out.remove("liked_by");
        out.addProperty("is_like", caller != null && likedBy != null
                && likedBy.getAsJsonArray().contains(new JsonPrimitive(caller.get("id").getAsString())) ? 1 : 0);
        JsonObject writer = store.find("users", field(stored, "create_uid", "0"));
        JsonObject user = new JsonObject();
        user.addProperty("id", writer == null ? 0 : writer.get("id").getAsInt());
        user.addProperty("name", writer == null ? field(stored, "user_name", "") : writer.get("nickname").getAsString());
        user.addProperty("nickname", user.get("name").getAsString());
        user.addProperty("image", writer == null ? "" : writer.get("image").getAsString());
        out.add("user", user);
        JsonArray replied = new JsonArray();
        JsonObject parent = store.find("comments", field(stored, "pid", "0"));
        if (withParent && parent != null) {
            replied.add(comment(store, parent, caller, false));
        }
        out.add("comment", replied);
        return out;
    }

    /** A favourite content item as the favourites list reads it (Detial). */
    static JsonObject detial(JsonObject item, JsonObject category) {
        JsonObject out = new JsonObject();
        out.add("id", item.get("id"));
        out.add("title", item.get("title"));
        out.add("type", category.get("type"));
        out.add("cate", item.get("chan_id"));
        out.add("share_url", item.get("url"));
        out.addProperty("src", item.has("source") ? item.get("source").getAsString() : "");
        out.add("desc", item.has("desc") ? item.get("desc") : item.get("content"));
        out.add("pub_time", item.get("create_time"));
        out.addProperty("views", item.has("views") ? item.get("views").getAsLong() : 0);
        JsonArray image = new JsonArray();
        if (item.has("thumb")) {
            image.add(item.get("thumb"));
        }
        out.add("image", image);
        out.add("tags", new JsonArray());
        return out;
    }

    /** A community post as the post lists read it (PostDetail): its writer, the caller's is_fav and is_like. */
    static JsonObject post(Store store, JsonObject item, JsonObject caller) {
        JsonObject out = item.deepCopy();
        String userId = caller == null ? "" : caller.get("id").getAsString();
        JsonObject writer = store.find("users", item.get("create_uid").getAsString());
        if (writer != null) {
            JsonObject user = StartupApi.profile(store, writer);
            user.remove("phone");
            out.add("user", user);
        }
        out.addProperty("is_fav", mine(store, "favs", userId, item.get("id").getAsString(), "2") != null);
        out.addProperty("is_like", CommunityApi.liked(store, item, userId));
        return out;
    }

    /**
     * Who claimed (claims) or rewarded (rewards) an item, newest first: for the score lists a
     * ScoreUser {id, nickname, image, level, gender, score, date}; for a post's tip list
     * {uid, create_time, pid, id, type, coin, user}.
     */
    static JsonArray scoreUsers(Store store, String list, String cid, boolean post) {
        JsonArray out = new JsonArray();
        for (JsonElement element : store.filter(list, "cid", cid)) {
            JsonObject record = element.getAsJsonObject();
            if ("rewards".equals(list) && POST_REWARD.equals(field(record, "type", "8")) != post) {
                continue;
            }
            JsonObject user = store.find("users", record.get("user_id").getAsString());
            if (user == null) {
                continue;
            }
            JsonObject scoreUser = new JsonObject();
            scoreUser.add("id", user.get("id"));
            scoreUser.add("nickname", user.get("nickname"));
            scoreUser.add("image", user.get("image"));
            scoreUser.add("level", user.get("level"));
            scoreUser.add("gender", user.get("gender"));
            scoreUser.add("score", record.get("coin"));
            scoreUser.add("date", record.get("create_time"));
            if (post) {
                JsonObject tip = new JsonObject();
                tip.add("id", record.get("id"));
                tip.add("uid", user.get("id"));
                tip.addProperty("pid", cid);
                tip.add("type", record.get("type"));
                tip.add("coin", record.get("coin"));
                tip.add("create_time", record.get("create_time"));
                tip.add("user", scoreUser);
                out.add(tip);
            } else {
                out.add(scoreUser);
            }
        }
        return out;
    }
}
