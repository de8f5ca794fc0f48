package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * The community tab: the circle home (circle_focus banners, plates, topics, hot posts), the post
 * lists (all, in joined topics, of followed users, nearby), a plate's and a topic's page, joining
 * topics (topic_members), a post with its likes (post_likes), deleting one's own post, blocking
 * authors (blocks: user_id blocks block_uid; their posts leave the blocker's lists), the expert and
 * wealth rankings, nearby people (user_locations, set by the user's own nearby query) (image
 * uploads are PoliticsApi's /common/upload), Qiniu upload tokens and the video keys (post_videos),
 * and publishing a post.
 * Posts are kept as the app reads them: plate_id, create_uid, image [{id,pid,image}], topic
 * [{id,title}], like, comment_num (comments of type 1 are InteractionApi's), lat/lon/address,
 * push 1 for a hot post, video {url,image} for model 2.
 */
class CommunityApi {

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("/circle/index", request -> {
            JsonObject user = request.user();
            JsonObject body = ApiServer.ok("ok");
            body.add("focus", store.list("circle_focus"));
            body.add("plate", plates(store));
            body.add("topic", topics(store, null, user));
            body.addProperty("fanleg", false);
            JsonArray push = new JsonArray();
            for (JsonElement post : visiblePosts(store, user)) {
                JsonObject stored = post.getAsJsonObject();
                if (stored.has("push") && stored.get("push").getAsInt() == 1) {
                    JsonObject item = new JsonObject();
                    item.add("id", stored.get("id"));
                    item.add("create_uid", stored.get("create_uid"));
                    item.add("title", stored.get("title"));
                    item.add("content", stored.get("content"));
                    JsonArray images = stored.getAsJsonArray("image");
                    item.addProperty("image", images.size() > 0 ? images.get(0).getAsJsonObject().get("image").getAsString() : "");
                    item.add("user", author(store, stored.get("create_uid").getAsString()));
                    push.add(item);
                }
            }
            body.add("push", push);
            body.add("posts", posts(store, request.page(visiblePosts(store, user), 10), user));
            return body;
        });
        api.on("/circle/postsList", request -> ApiServer.ok("posts",
                posts(store, request.page(visiblePosts(store, request.user()), 10), request.user())));
        // the posts in the topics the user joined
        api.on("/circle/followPosts", request -> {
            JsonObject user = request.needUser();
            JsonArray mine = new JsonArray();
            for (JsonElement post : visiblePosts(store, user)) {
                for (JsonElement topic : post.getAsJsonObject().getAsJsonArray("topic")) {
                    if (member(store, topic.getAsJsonObject().get("id").getAsString(), user) != null) {
                        mine.add(post);
                        break;
                    }
                }
            }
            return ApiServer.ok("posts", posts(store, request.page(mine, 10), user));
        });
        // the posts of the users the user follows
        api.on("/circle/follow", request -> {
            JsonObject user = request.needUser();
            JsonArray mine = new JsonArray();
            for (JsonElement post : visiblePosts(store, user)) {
                if (StartupApi.following(store, user.get("id").getAsString(),
                        post.getAsJsonObject().get("create_uid").getAsString()) != null) {
                    mine.add(post);
                }
            }
            return ApiServer.ok("data", posts(store, request.page(mine, 10), user));
        });
        // the posts with a place, nearest to lon/lat first
        api.on("/circle/dynamic", request -> {
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement post : visiblePosts(store, request.user())) {
                if (post.getAsJsonObject().has("lat") && !post.getAsJsonObject().get("lat").getAsString().isEmpty()) {
                    near.add(post.getAsJsonObject());
                }
            }
            near.sort((a, b) -> Double.compare(distance(request, a), distance(request, b)));
            JsonArray all = new JsonArray();
            near.forEach(all::add);
            return ApiServer.ok("posts", posts(store, request.page(all, 10), request.user()));
        });
        api.on("/circle/plateList", request -> {
            JsonObject plate = store.need("plates", request.get("plate_id"), "版块不存在");
            JsonArray inPlate = Store.filter(visiblePosts(store, request.user()), "plate_id", request.get("plate_id"));
            JsonArray users = new JsonArray();
            for (JsonElement joined : participants(store, request.get("plate_id"))) {
                users.add(joined.getAsJsonObject().get("user"));
            }
            JsonObject body = ApiServer.ok("ok");
            body.add("plate", plate(store, plate));
            body.add("user", users);
            body.add("topic", topics(store, request.get("plate_id"), request.user()));
            body.add("posts", posts(store, request.page(inPlate, 20), request.user()));
            return body;
        });
        api.on("/circle/listPlateTopic", request -> ApiServer.ok("plate", plates(store)));
        api.on("/circle/plates", request -> ApiServer.ok("plate", plates(store)));
        api.on("/circle/topList", request -> {
            JsonObject topic = store.need("topics", request.get("topic_id"), "话题不存在");
            JsonArray inTopic = new JsonArray();
            for (JsonElement post : visiblePosts(store, request.user())) {
                for (JsonElement one : post.getAsJsonObject().getAsJsonArray("topic")) {
                    if (one.getAsJsonObject().get("id").getAsString().equals(request.get("topic_id"))) {
                        inTopic.add(post);
                        break;
                    }
                }
            }
            JsonObject body = ApiServer.ok("ok");
            body.add("topic", topic(store, topic, request.user()));
            body.add("posts", posts(store, request.page(inTopic, 20), request.user()));
            return body;
        });
        api.on("/circle/rocmTopicList", request -> ApiServer.ok("topic",
                request.page(topics(store, request.has("plate_id") ? request.get("plate_id") : null, request.user()), 20)));
        api.on("/circle/plateTopics", request -> ApiServer.ok("topic",
                topics(store, request.need("plate_id", "请选择版块"), request.user())));
        api.on("/circle/cityTopics", request -> {
            JsonObject body = ApiServer.ok("ok");
            body.add("data", request.page(topics(store, request.has("plate_id") ? request.get("plate_id") : null, request.user()), 20));
            return body;
        });
        api.on("/circle/topicPlate", request -> {
            JsonObject topic = store.need("topics", request.get("topic_id"), "话题不存在");
            JsonObject plate = store.need("plates", topic.get("plate_id").getAsString(), "版块不存在");
            JsonObject info = new JsonObject();
            info.add("id", plate.get("id"));
            info.add("title", plate.get("title"));
            return ApiServer.ok("data", info);
        });
        api.on("/topic/subscribe", request -> {
            JsonObject user = request.needUser();
            store.need("topics", request.get("topic_id"), "话题不存在");
            if (member(store, request.get("topic_id"), user) != null) {
                throw new ApiError("已加入该话题");
            }
            JsonObject member = new JsonObject();
            member.addProperty("topic_id", request.get("topic_id"));
            member.addProperty("user_id", user.get("id").getAsString());
            store.add("topic_members", member);
            return ApiServer.ok("加入成功");
        });
        api.on("/topic/unsubscribe", request -> {
            JsonObject member = member(store, request.get("topic_id"), request.needUser());
            if (member == null) {
                throw new ApiError("未加入该话题");
            }
            store.remove("topic_members", member);
            return ApiServer.ok("已退出话题");
        });
        api.on("/circle/listPush", request -> {
            JsonArray hot = new JsonArray();
            for (JsonElement post : visiblePosts(store, request.user())) {
                if (post.getAsJsonObject().has("push") && post.getAsJsonObject().get("push").getAsInt() == 1) {
                    hot.add(post);
                }
            }
            return ApiServer.ok("data", posts(store, request.page(hot, 20), request.user()));
        });
        api.on("/circle/participant", request -> {
            store.need("plates", request.get("plate_id"), "版块不存在");
            return ApiServer.ok("data", request.page(participants(store, request.get("plate_id")), 20));
        });
        api.on("/circle/praise", request -> {
            store.need("posts", request.get("id"), "帖子不存在");
            JsonArray likers = new JsonArray();
            for (JsonElement like : store.filter("post_likes", "post_id", request.get("id"))) {
                likers.add(praise(store, like.getAsJsonObject()));
            }
            return ApiServer.ok("data", request.page(likers, 20));
        });
        api.on("/circle/postOne", request -> {
            JsonObject post = store.need("posts", request.get("id"), "帖子不存在");
            return ApiServer.ok("data", post(store, post, request.user()));
        });
        // only the poster deletes a post
        api.on("/circle/postsDel", request -> {
            JsonObject user = request.needUser();
            JsonObject post = store.need("posts", request.get("id"), "帖子不存在");
            if (!post.get("create_uid").getAsString().equals(user.get("id").getAsString())) {
                throw new ApiError("只能删除自己的帖子");
            }
            store.remove("posts", post);
            return ApiServer.ok("删除成功");
        });
        // a like of a post, once per user
        api.on("/circle/addLove", request -> {
            String userId = request.needUser().get("id").getAsString();
            JsonObject post = store.need("posts", request.get("id"), "帖子不存在");
            if (liked(store, post, userId)) {
                throw new ApiError("您已经点过赞了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("post_id", post.get("id").getAsString());
            like.addProperty("user_id", userId);
            like.addProperty("create_time", Store.now());
            store.add("post_likes", like);
            post.addProperty("like", (post.has("like") ? post.get("like").getAsInt() : 0) + 1);
            return ApiServer.ok("点赞成功");
        });
        api.on("/circle/block", request -> {
            String userId = request.needUser().get("id").getAsString();
            store.need("users", request.need("UidBlock", "请选择要屏蔽的用户"), "用户不存在");
            if (userId.equals(request.get("UidBlock"))) {
                throw new ApiError("不能屏蔽自己");
            }
            if (block(store, userId, request.get("UidBlock")) != null) {
                throw new ApiError("已屏蔽该用户");
            }
            JsonObject block = new JsonObject();
            block.addProperty("user_id", userId);
            block.addProperty("block_uid", request.get("UidBlock"));
            store.add("blocks", block);
            return ApiServer.ok("屏蔽成功");
        });
        api.on("/circle/delBlock", request -> {
            JsonObject block = block(store, request.needUser().get("id").getAsString(), request.get("UidBlock"));
            if (block == null) {
                throw new ApiError("未屏蔽该用户");
            }
            store.remove("blocks", block);
            return ApiServer.ok("已取消屏蔽");
        });
        api.on("/user/blockList", request -> {
            JsonArray blocked = new JsonArray();
            for (JsonElement block : store.filter("blocks", "user_id", request.needUser().get("id").getAsString())) {
                JsonObject other = store.find("users", block.getAsJsonObject().get("block_uid").getAsString());
                if (other != null) {
                    JsonObject item = author(store, other.get("id").getAsString());
                    item.addProperty("filter", true);
                    blocked.add(item);
                }
            }
            return ApiServer.ok("block", request.page(blocked, 20));
        });
        // the users with posts, most posts first; sum: the likes their posts got today
        api.on("/circle/expertList", request -> {
            JsonObject viewer = request.user();
            List<JsonObject> experts = new ArrayList<>();
            for (JsonElement element : store.list("users")) {
                JsonObject user = element.getAsJsonObject();
                JsonArray own = store.filter("posts", "create_uid", user.get("id").getAsString());
                if (own.size() == 0) {
                    continue;
                }
                JsonObject item = ranked(store, user, viewer);
                JsonArray images = new JsonArray();
                int likes = 0;
                for (JsonElement post : own) {
                    for (JsonElement like : store.filter("post_likes", "post_id", post.getAsJsonObject().get("id").getAsString())) {
                        likes += Store.text(like.getAsJsonObject(), "create_time").startsWith(LocalDate.now().toString()) ? 1 : 0;
                    }
                    for (JsonElement image : post.getAsJsonObject().getAsJsonArray("image")) {
                        JsonObject one = new JsonObject();
                        one.add("image", image.getAsJsonObject().get("image"));
                        images.add(one);
                    }
                }
                item.addProperty("sum", likes);
                item.addProperty("imagesum", images.size());
                item.add("postimage", images);
                experts.add(item);
            }
            experts.sort(Comparator.comparingInt((JsonObject item) -> store.filter("posts", "create_uid", item.get("id").getAsString()).size()).reversed());
            JsonArray data = new JsonArray();
            experts.forEach(data::add);
            return ApiServer.ok("data", data);
        });
        // the users by score, highest first
        api.on("/circle/wealth", request -> {
            List<JsonObject> rich = new ArrayList<>();
            for (JsonElement user : store.list("users")) {
                JsonObject item = ranked(store, user.getAsJsonObject(), request.user());
                item.addProperty("cost", user.getAsJsonObject().has("cost") ? user.getAsJsonObject().get("cost").getAsLong() : 0);
                rich.add(item);
            }
            rich.sort((a, b) -> Long.compare(b.get("score").getAsLong(), a.get("score").getAsLong()));
            JsonArray data = new JsonArray();
            rich.forEach(data::add);
            return ApiServer.ok("data", request.page(data, 20));
        });
        // the people with a place, nearest to lon/lat first; the caller's own place is kept from it
        api.on("/user/distance", request -> {
            JsonObject viewer = request.user();
            String viewerId = viewer == null ? "" : viewer.get("id").getAsString();
            if (viewer != null && request.has("lon") && request.has("lat")) {
                JsonObject place = store.find("user_locations", "user_id", viewerId);
                if (place == null) {
                    place = new JsonObject();
                    place.addProperty("user_id", viewerId);
                    store.add("user_locations", place);
                }
                place.addProperty("lon", request.get("lon"));
                place.addProperty("lat", request.get("lat"));
            }
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement element : store.list("user_locations")) {
                JsonObject place = element.getAsJsonObject();
                JsonObject user = store.find("users", place.get("user_id").getAsString());
                if (user == null || user.get("id").getAsString().equals(viewerId)
                        || (request.has("gender") && !request.get("gender").equals(Store.text(user, "gender")))) {
                    continue;
                }
                double km = distance(request, place);
                JsonObject item = new JsonObject();
                item.add("id", user.get("id"));
                item.addProperty("nickname", Store.text(user, "nickname"));
                item.addProperty("image", Store.text(user, "image"));
                item.addProperty("score", user.has("score") ? user.get("score").getAsLong() : 0);
                item.addProperty("distance", String.format("%.1fkm", km));
                item.addProperty("km", km);
                item.addProperty("fans", store.filter("follows", "follow_id", user.get("id").getAsString()).size());
                item.addProperty("gender", Store.text(user, "gender"));
                item.addProperty("level", Store.text(user, "level"));
                near.add(item);
            }
            near.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
            JsonArray data = new JsonArray();
            near.forEach(data::add);
            return ApiServer.ok("nearpeople", request.page(data, 10));
        });
        api.on("/user/distanceDel", request -> {
            JsonObject place = store.find("user_locations", "user_id", request.needUser().get("id").getAsString());
            if (place != null) {
                store.remove("user_locations", place);
            }
            return ApiServer.ok("清除成功");
        });
        // a Qiniu upload token (access key, sign, put policy) that QiniuStub takes once
        api.on("/circle/videoToken", request -> {
            request.needUser();
            String policy = "{\"scope\":\"mitezo-video\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "stubak:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            JsonObject issued = new JsonObject();
            issued.addProperty("token", token);
            store.add("qiniu_tokens", issued);
            JsonObject body = ApiServer.ok("ok");
            body.addProperty("token", token);
            return body;
        });
        // the key of a video QiniuStub holds becomes a video of the posts
        api.on("/circle/uploadQiniu", request -> {
            request.needUser();
            JsonObject stored = store.find("qiniu_files", "key", request.need("key", "视频上传失败"));
            if (stored == null) {
                throw new ApiError("视频不存在");
            }
            JsonObject video = new JsonObject();
            video.addProperty("key", request.get("key"));
            video.addProperty("url", stored.get("url").getAsString());
            video.addProperty("video_type", request.getInt("video_type", 1));
            store.add("post_videos", video);
            JsonObject body = ApiServer.ok("ok");
            body.addProperty("video_id", video.get("id").getAsInt());
            return body;
        });
        api.on("/circle/tipAdd", request -> {
            JsonObject user = request.needUser();
            JsonObject plate = store.need("plates", request.need("plate_id", "请选择版块"), "版块不存在");
            if (!request.has("content") && !request.has("image") && !request.has("video_id")) {
                throw new ApiError("内容不能为空");
            }
            if (request.get("content").length() > 140) {
                throw new ApiError("内容不能超过140字");
            }
            JsonObject post = new JsonObject();
            post.add("plate_id", plate.get("id"));
            post.addProperty("title", request.get("title"));
            post.addProperty("content", request.get("content"));
            post.addProperty("create_time", Store.now());
            post.addProperty("comment_num", 0);
            post.addProperty("like", 0);
            post.addProperty("model", request.has("video_id") ? 2 : 1);
            post.addProperty("create_uid", user.get("id").getAsInt());
            post.addProperty("lon", request.get("lon"));
            post.addProperty("lat", request.get("lat"));
            post.addProperty("address", request.get("address"));
            post.addProperty("push", 0);
            post.add("image", new JsonArray());
            JsonArray topics = new JsonArray();
            for (String id : request.get("topic_id").split(",")) {
                JsonObject topic = id.isEmpty() ? null : store.find("topics", id.trim());
                if (topic != null) {
                    JsonObject one = new JsonObject();
                    one.add("id", topic.get("id"));
                    one.add("title", topic.get("title"));
                    topics.add(one);
                }
            }
            post.add("topic", topics);
            post.add("praise", new JsonArray());
            post.add("comment", new JsonArray());
            if (request.has("video_id")) {
                JsonObject stored = store.need("post_videos", request.get("video_id"), "视频不存在");
                JsonObject video = new JsonObject();
                video.add("url", stored.get("url"));
                video.addProperty("image", store.host + "/img/video_cover.png");
                video.addProperty("title", request.get("title"));
                video.addProperty("duration", "");
                post.add("video", video);
                post.addProperty("video_id", stored.get("id").getAsLong());
                post.addProperty("video_type", request.getInt("video_type", 1));
            }
            store.add("posts", post);
            post.addProperty("share_url", store.host + "/page/posts/" + post.get("id").getAsString());
            String images = request.get("image");
            if (images.startsWith("[") && images.endsWith("]")) {
                for (String url : images.substring(1, images.length() - 1).split(",")) {
                    if (!url.trim().isEmpty()) {
                        JsonObject image = new JsonObject();
                        image.addProperty("id", post.getAsJsonArray("image").size() + 1);
                        image.add("pid", post.get("id"));
                        image.addProperty("image", url.trim());
                        image.addProperty("create_time", post.get("create_time").getAsString());
                        image.add("create_uid", post.get("create_uid"));
                        post.getAsJsonArray("image").add(image);
                    }
                }
            }
            return ApiServer.ok("发布成功");
        });
    }

    /** The posts, newest first, less those whose authors the user blocked. */
    static JsonArray visiblePosts(Store store, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement post : store.list("posts")) {
            String author = post.getAsJsonObject().get("create_uid").getAsString();
            if (user == null || block(store, user.get("id").getAsString(), author) == null) {
                out.add(post);
            }
        }
        return out;
    }

    private static JsonArray posts(Store store, JsonArray stored, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement post : stored) {
            out.add(post(store, post.getAsJsonObject(), user));
        }
        return out;
    }

    /** A post as the app reads it: its author, plate, likers, comments and the caller's like and favourite. */
    private static JsonObject post(Store store, JsonObject stored, JsonObject user) {
        JsonObject out = stored.deepCopy();
        out.add("user", author(store, stored.get("create_uid").getAsString()));
        JsonObject plate = store.find("plates", stored.get("plate_id").getAsString());
        if (plate != null) {
            out.add("plate", plate(store, plate));
        }
        String userId = user == null ? "" : user.get("id").getAsString();
        out.addProperty("is_like", liked(store, stored, userId));
        out.addProperty("is_fav", InteractionApi.mine(store, "favs", userId, stored.get("id").getAsString(), "2") != null);
        out.addProperty("follow", user != null && StartupApi.following(store, userId, stored.get("create_uid").getAsString()) != null);
        JsonArray praise = new JsonArray();
        for (JsonElement like : store.filter("post_likes", "post_id", stored.get("id").getAsString())) {
            praise.add(praise(store, like.getAsJsonObject()));
        }
        out.add("praise", praise);
        JsonArray comments = new JsonArray();
        for (JsonElement comment : store.filter("comments", "cid", stored.get("id").getAsString())) {
            JsonObject one = comment.getAsJsonObject();
            if ("1".equals(one.get("type").getAsString())) {
                comments.add(InteractionApi.comment(store, one, user, true));
            }
        }
        out.add("comment", comments);
        out.addProperty("comment_num", Math.max(comments.size(), stored.has("comment_num") ? stored.get("comment_num").getAsInt() : 0));
        return out;
    }

    /** A user as the post lists read it (UserLevel). */
    static JsonObject author(Store store, String userId) {
        JsonObject user = store.find("users", userId);
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(userId));
        out.addProperty("nickname", user == null ? "" : Store.text(user, "nickname"));
        out.addProperty("name", user == null ? "" : Store.text(user, "nickname"));
        out.addProperty("image", user == null ? "" : Store.text(user, "image"));
        out.addProperty("level", user == null ? "" : Store.text(user, "level"));
        out.addProperty("gender", user == null ? "" : Store.text(user, "gender"));
        out.addProperty("score", user != null && user.has("score") ? user.get("score").getAsLong() : 0);
        out.addProperty("tips", user != null && user.has("tips") ? user.get("tips").getAsInt() : 0);
        return out;
    }

    private static JsonObject ranked(Store store, JsonObject user, JsonObject viewer) {
        JsonObject item = new JsonObject();
        item.add("id", user.get("id"));
        item.addProperty("nickname", Store.text(user, "nickname"));
        item.addProperty("gender", Store.text(user, "gender"));
        item.addProperty("level", Store.text(user, "level"));
        item.addProperty("image", Store.text(user, "image"));
        item.addProperty("tips", user.has("tips") ? user.get("tips").getAsString() : "0");
        item.addProperty("score", user.has("score") ? user.get("score").getAsLong() : 0);
        item.addProperty("follow", viewer != null
                && StartupApi.following(store, viewer.get("id").getAsString(), user.get("id").getAsString()) != null);
        return item;
    }

    private static JsonArray plates(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement plate : store.list("plates")) {
            out.add(plate(store, plate.getAsJsonObject()));
        }
        return out;
    }

    private static JsonObject plate(Store store, JsonObject stored) {
        JsonObject out = stored.deepCopy();
        JsonArray inPlate = Store.filter(store.list("posts"), "plate_id", stored.get("id").getAsString());
        out.addProperty("post_num", inPlate.size());
        out.addProperty("join_num", participants(store, stored.get("id").getAsString()).size());
        out.add("owner", owner(store, stored));
        return out;
    }

    /** The user who keeps a plate or topic (owner_id), as UserInfo. */
    private static JsonObject owner(Store store, JsonObject stored) {
        JsonObject user = author(store, stored.get("owner_id").getAsString());
        JsonObject owner = new JsonObject();
        owner.add("id", user.get("id"));
        owner.add("nickname", user.get("nickname"));
        owner.add("name", user.get("nickname"));
        owner.add("image", user.get("image"));
        return owner;
    }

    /** The topics of a plate (all when null), with their counts and the user's membership. */
    private static JsonArray topics(Store store, String plateId, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement topic : store.list("topics")) {
            if (plateId == null || topic.getAsJsonObject().get("plate_id").getAsString().equals(plateId)) {
                out.add(topic(store, topic.getAsJsonObject(), user));
            }
        }
        return out;
    }

    private static JsonObject topic(Store store, JsonObject stored, JsonObject user) {
        JsonObject out = stored.deepCopy();
        String id = stored.get("id").getAsString();
        int posts = 0;
        for (JsonElement post : store.list("posts")) {
            for (JsonElement one : post.getAsJsonObject().getAsJsonArray("topic")) {
                posts += one.getAsJsonObject().get("id").getAsString().equals(id) ? 1 : 0;
            }
        }
        out.addProperty("post_num", posts);
        out.addProperty("join_num", store.filter("topic_members", "topic_id", id).size());
        out.addProperty("follow", user != null && member(store, id, user) != null);
        out.add("owner", owner(store, stored));
        return out;
    }

    /** The users who posted in the plate, with how many posts (JoinUser). */
    private static JsonArray participants(Store store, String plateId) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        JsonArray inPlate = Store.filter(store.list("posts"), "plate_id", plateId);
        for (JsonElement post : inPlate) {
            String uid = post.getAsJsonObject().get("create_uid").getAsString();
            if (seen.contains(uid)) {
                continue;
            }
            seen.add(uid);
            JsonObject joined = new JsonObject();
            joined.addProperty("create_uid", uid);
            int count = 0;
            for (JsonElement other : inPlate) {
                count += other.getAsJsonObject().get("create_uid").getAsString().equals(uid) ? 1 : 0;
            }
            joined.addProperty("postsum", String.valueOf(count));
            JsonObject user = author(store, uid);
            user.addProperty("id", uid);
            joined.add("user", user);
            out.add(joined);
        }
        return out;
    }

    private static JsonObject praise(Store store, JsonObject like) {
        JsonObject user = author(store, like.get("user_id").getAsString());
        JsonObject item = new JsonObject();
        item.add("uid", user.get("id"));
        item.add("username", user.get("nickname"));
        item.add("image", user.get("image"));
        item.add("level", user.get("level"));
        item.add("create_time", like.get("create_time"));
        return item;
    }

    static boolean liked(Store store, JsonObject post, String userId) {
        for (JsonElement like : store.filter("post_likes", "post_id", post.get("id").getAsString())) {
            if (like.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject member(Store store, String topicId, JsonObject user) {
        for (JsonElement member : store.filter("topic_members", "topic_id", topicId)) {
            if (member.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject block(Store store, String userId, String otherId) {
        for (JsonElement block : store.filter("blocks", "user_id", userId)) {
            if (block.getAsJsonObject().get("block_uid").getAsString().equals(otherId)) {
                return block.getAsJsonObject();
            }
        }
        return null;
    }

    /** Kilometres from the request's lon/lat to the item's. */
    private static double distance(ApiRequest request, JsonObject item) {
        return ContentApi.meters(request.getDouble("lat", 0), request.getDouble("lon", 0),
                Double.parseDouble(item.get("lat").getAsString()), Double.parseDouble(item.get("lon").getAsString())) / 1000;
    }
}
