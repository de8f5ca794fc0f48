package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Start-up and global endpoints: the splash ad, ad views, the version check, the user agreement,
 * about, the message centre's read state, the logged-in user's profile, and following a user
 * (which the media, community and personal screens all call).
 */
class StartupApi {

    /** The message categories of noticeIndexUrl, as MessageContent names them. */
    static final String[] NOTICE_CATEGORIES = {"city", "my_fans", "money", "love", "comment", "user", "notice", "politics", "meeting"};

    static void register(ApiServer api) {
        Store store = api.store;
        // the current ad is the first of the list; none when the list is empty
        api.on("/startup/get", request -> store.list("splash").size() == 0
                ? ApiServer.ok("暂无广告")
                : ApiServer.ok("data", store.list("splash").get(0)));
        api.on("/adv/viewAdd", request -> {
            JsonObject ad = store.need("splash", request.get("id"), "广告不存在");
            ad.addProperty("views", ad.get("views").getAsInt() + 1);
            return ApiServer.ok("ok");
        });
        api.on("/version/get", request -> ApiServer.ok("data", store.object("version")));
        api.on("/user/agreementSetting", request -> {
            JsonObject body = ApiServer.ok("ok");
            for (String key : store.object("agreement").keySet()) {
                body.add(key, store.object("agreement").get(key));
            }
            return body;
        });
        api.on("/system/about", request -> {
            JsonObject about = store.object("about").deepCopy();
            about.add("android_version", store.object("version").get("version"));
            return ApiServer.ok("data", about);
        });
        // per category the user's newest notice, with its is_read (1 read, 0 unread), in the
        // fields of its category (PersonalApi.view)
        api.on("/notice/index", request -> {
            String userId = request.needUser().get("id").getAsString();
            JsonObject body = ApiServer.ok("ok");
            for (String category : NOTICE_CATEGORIES) {
                for (JsonElement notice : store.filter("notices", "user_id", userId)) {
                    if (notice.getAsJsonObject().get("category").getAsString().equals(category)) {
                        body.add(category, PersonalApi.view(store, notice.getAsJsonObject()));
                        break;
                    }
                }
            }
            return body;
        });
        api.on("/user/personal", request -> ApiServer.ok("user", profile(store, request.needUser())));
        // f_uid: the user to follow; the followed user gets a new-fan notice
        api.on("/user/addFollow", request -> {
            JsonObject user = request.needUser();
            String id = user.get("id").getAsString();
            JsonObject other = store.need("users", request.get("f_uid"), "用户不存在");
            if (id.equals(request.get("f_uid"))) {
                throw new ApiError("不能关注自己");
            }
            if (following(store, id, request.get("f_uid")) != null) {
                throw new ApiError("已关注");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("user_id", id);
            follow.addProperty("follow_id", request.get("f_uid"));
            store.add("follows", follow);
            JsonObject notice = new JsonObject();
            notice.addProperty("user_id", other.get("id").getAsString());
            notice.addProperty("category", "my_fans");
            notice.addProperty("is_read", 0);
            notice.addProperty("title", user.get("nickname").getAsString() + "关注了你");
            notice.addProperty("desc", "");
            notice.addProperty("from_uid", id);
            store.add("notices", notice);
            return ApiServer.ok("关注成功");
        });
        api.on("/user/delFollow", request -> {
            JsonObject follow = following(store, request.needUser().get("id").getAsString(), request.get("f_uid"));
            if (follow == null) {
                throw new ApiError("未关注");
            }
            store.remove("follows", follow);
            return ApiServer.ok("已取消关注");
        });
    }

    /** The follow of the user to the other, or null. */
    static JsonObject following(Store store, String userId, String otherId) {
        for (JsonElement follow : store.filter("follows", "user_id", userId)) {
            if (follow.getAsJsonObject().get("follow_id").getAsString().equals(otherId)) {
                return follow.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as the app reads it: no password, counts of fans and follows from the store. */
    static JsonObject profile(Store store, JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        String id = user.get("id").getAsString();
        out.addProperty("userid", user.get("id").getAsInt());
        out.addProperty("fens", store.filter("follows", "follow_id", id).size());
        out.addProperty("focus", store.filter("follows", "user_id", id).size());
        return out;
    }
}
