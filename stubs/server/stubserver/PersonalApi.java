package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The "me" tab's endpoints: a user's page (profile, posts, photos, articles), editing one's own
 * profile and avatar, follows and fans, browse history, votes and activities, feedback, invitation
 * codes, and the message centre's notice lists and settings. Notices are the shared list
 * "notices" (user_id, category, is_read, title, desc, create_time, and what a category shows).
 */
class PersonalApi {

    static void register(ApiServer api) {
        Store store = api.store;
        // uid: whose page; with a session the answer says whether the viewer follows that user
        api.on("/user/others", request -> {
            JsonObject user = StartupApi.profile(store, store.need("users", request.get("uid"), "用户不存在"));
            JsonObject viewer = request.user();
            user.addProperty("follow", viewer != null
                    && StartupApi.following(store, viewer.get("id").getAsString(), request.get("uid")) != null);
            if (!user.has("tips")) {
                user.addProperty("tips", 0);
            }
            return ApiServer.ok("user", user);
        });
        // puid: the author whose notices to the viewer are now read
        api.on("/notice/author", request -> {
            String userId = request.needUser().get("id").getAsString();
            for (JsonElement notice : store.filter("notices", "user_id", userId)) {
                JsonObject item = notice.getAsJsonObject();
                if (item.has("from_uid") && item.get("from_uid").getAsString().equals(request.get("puid"))) {
                    item.addProperty("is_read", 1);
                }
            }
            return ApiServer.ok("ok");
        });
        // the posts of uid, newest first, each with its author
        api.on("/user/myPost", request -> {
            JsonArray posts = new JsonArray();
            for (JsonElement post : store.filter("posts", "create_uid", request.get("uid"))) {
                JsonObject item = post.getAsJsonObject().deepCopy();
                item.add("user", author(store, item.get("create_uid").getAsString()));
                posts.add(item);
            }
            return ApiServer.ok("posts", request.page(posts, 10));
        });
        // the album of uid: the pictures of each of its posts that has some
        api.on("/user/myPhoto", request -> {
            JsonArray photos = new JsonArray();
            for (JsonElement post : store.filter("posts", "create_uid", request.get("uid"))) {
                JsonObject item = post.getAsJsonObject();
                if (!item.has("image") || item.getAsJsonArray("image").size() == 0) {
                    continue;
                }
                JsonArray images = new JsonArray();
                for (JsonElement image : item.getAsJsonArray("image")) {
                    images.add(image.getAsJsonObject().get("image"));
                }
                JsonObject photo = new JsonObject();
                photo.add("image", images);
                photo.add("create_time", item.get("create_time"));
                photos.add(photo);
            }
            return ApiServer.ok("photo", request.page(photos, 10));
        });
        // the articles uid wrote: news items whose author_id is uid
        api.on("/user/myArticle", request -> {
            JsonArray articles = new JsonArray();
            for (JsonElement news : store.filter("news", "author_id", request.get("uid"))) {
                JsonObject item = news.getAsJsonObject();
                JsonObject article = new JsonObject();
                article.add("id", item.get("id"));
                article.add("title", item.get("title"));
                article.add("desc", item.has("desc") ? item.get("desc") : item.get("content"));
                article.add("pub_time", item.get("create_time"));
                article.add("url", item.get("url"));
                article.add("share_url", item.get("url"));
                article.addProperty("views", item.has("views") ? item.get("views").getAsLong() : 0);
                JsonArray image = new JsonArray();
                image.add(item.get("thumb"));
                article.add("image", image);
                article.addProperty("type", 1);
                article.addProperty("cate", 1);
                articles.add(article);
            }
            return ApiServer.ok("article", request.page(articles, 10));
        });
        // nickname and gender, each when sent; a nickname another user has is refused
        api.on("/user/update", request -> {
            JsonObject user = request.needUser();
            if (request.has("nickname")) {
                JsonObject other = store.find("users", "nickname", request.get("nickname"));
                if (other != null && other != user) {
                    throw new ApiError("该昵称已被使用");
                }
                user.addProperty("nickname", request.get("nickname"));
            }
            if (request.has("gender")) {
                user.addProperty("gender", request.get("gender"));
            }
            return ApiServer.ok("修改成功");
        });
        // the file part Filedata becomes the user's avatar
        api.on("/user/portrait", request -> {
            JsonObject user = request.needUser();
            ApiRequest.Upload upload = request.files.get(request.has("pic_name") ? request.get("pic_name") : "Filedata");
            if (upload == null || upload.data.length == 0) {
                throw new ApiError("请选择图片");
            }
            user.addProperty("image", store.keep(upload));
            return ApiServer.ok("上传成功");
        });
        // whom I follow: count and rows; both when they follow me back
        api.on("/notice/myFollow", request -> {
            String id = request.needUser().get("id").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement follow : store.filter("follows", "user_id", id)) {
                String other = follow.getAsJsonObject().get("follow_id").getAsString();
                JsonObject row = person(store, other);
                if (row != null) {
                    row.addProperty("both", StartupApi.following(store, other, id) != null ? 1 : 0);
                    rows.add(row);
                }
            }
            JsonObject body = ApiServer.ok("ok");
            body.addProperty("count", rows.size());
            body.add("data", request.page(rows, 20));
            return body;
        });
        // who follows me, with the date; both when I follow them back
        api.on("/notice/myFans", request -> {
            String id = request.needUser().get("id").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement follow : store.filter("follows", "follow_id", id)) {
                JsonObject item = follow.getAsJsonObject();
                String other = item.get("user_id").getAsString();
                JsonObject row = person(store, other);
                if (row != null) {
                    row.addProperty("date", item.has("create_time") ? item.get("create_time").getAsString() : "");
                    row.addProperty("both", StartupApi.following(store, id, other) != null ? 1 : 0);
                    rows.add(row);
                }
            }
            return ApiServer.ok("data", request.page(rows, 20));
        });
    }

    /** A post's author as the post lists read it. */
    static JsonObject author(Store store, String userId) {
        JsonObject user = store.find("users", userId);
        JsonObject out = new JsonObject();
        if (user != null) {
            out.add("id", user.get("id"));
            out.add("nickname", user.get("nickname"));
            out.add("name", user.get("nickname"));
            out.add("image", user.get("image"));
            out.add("gender", user.get("gender"));
            out.add("level", user.get("level"));
            out.addProperty("tips", user.has("tips") ? user.get("tips").getAsInt() : 0);
        }
        return out;
    }

    /** A row of the follow and fan lists, or null for an unknown user. */
    static JsonObject person(Store store, String userId) {
        JsonObject user = store.find("users", userId);
        if (user == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.add("id", user.get("id"));
        row.add("name", user.get("nickname"));
        row.add("image", user.get("image"));
        row.add("gender", user.get("gender"));
        row.add("level", user.get("level"));
        return row;
    }
}
