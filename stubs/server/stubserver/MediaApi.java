package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The media tab: we-media accounts (the list media, each an account user of users with tips 2,
 * by category, some recommended; the apply page and banner in media_apply) and the messages left
 * for them (media_messages); an account's user page and articles are PersonalApi's /user/others
 * and /user/myArticle; the WeChat and Weibo matrix (shuangwei_columns, wechat_accounts with
 * wechat_articles, weibo_accounts).
 */
class MediaApi {

    static void register(ApiServer api) {
        Store store = api.store;
        // the accounts the user follows and the recommended ones, each with its follow state
        api.on("/weMedia/index", request -> {
            JsonObject user = request.user();
            JsonArray follow = new JsonArray();
            JsonArray recom = new JsonArray();
            for (JsonElement media : store.list("media")) {
                JsonObject item = account(store, media.getAsJsonObject(), user);
                if (item.get("is_follow").getAsInt() == 1) {
                    follow.add(item);
                }
                if (media.getAsJsonObject().get("recom").getAsInt() == 1) {
                    recom.add(item);
                }
            }
            JsonObject body = ApiServer.ok("ok");
            body.add("apply_url", store.object("media_apply").get("apply_url"));
            body.add("banner_url", store.object("media_apply").get("banner_url"));
            body.add("follow", follow);
            body.add("recom", recom);
            return body;
        });
        // every account, grouped by its category
        api.on("/weMedia/list", request -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement element : store.list("media")) {
                JsonObject media = element.getAsJsonObject();
                String catid = media.get("catid").getAsString();
                if (!groups.containsKey(catid)) {
                    JsonObject group = new JsonObject();
                    group.addProperty("catid", media.get("catid").getAsInt());
                    group.addProperty("name", media.get("category").getAsString());
                    group.add("data", new JsonArray());
                    groups.put(catid, group);
                }
                groups.get(catid).getAsJsonArray("data").add(account(store, media, request.user()));
            }
            JsonArray data = new JsonArray();
            groups.values().forEach(data::add);
            return ApiServer.ok("data", data);
        });
        // the account's page to share
        api.on("/weMedia/share", request -> {
            JsonObject media = store.need("media", request.get("id"), "发布号不存在");
            JsonObject body = ApiServer.ok("ok");
            body.addProperty("url", store.host + "/page/media/" + media.get("id").getAsString());
            return body;
        });
        api.on("/weMedia/leaveMessage", request -> {
            store.need("media", request.get("to_userid"), "发布号不存在");
            JsonObject message = new JsonObject();
            message.addProperty("to_userid", request.get("to_userid"));
            message.addProperty("name", request.need("name", "请填写您的姓名"));
            message.addProperty("phone", request.need("phone", "请填写您的联系号码"));
            message.addProperty("content", request.need("content", "留言内容不能为空"));
            JsonObject user = request.user();
            message.addProperty("from_uid", user == null ? "" : user.get("id").getAsString());
            store.add("media_messages", message);
            return ApiServer.ok("留言成功");
        });
        // the notices from that user (puid) to the logged-in user are read now
        api.on("/notice/read", request -> {
            String userId = request.needUser().get("id").getAsString();
            for (JsonElement notice : store.filter("notices", "user_id", userId)) {
                JsonElement from = notice.getAsJsonObject().get("from_uid");
                if (from != null && from.getAsString().equals(request.get("puid"))) {
                    notice.getAsJsonObject().addProperty("is_read", 1);
                }
            }
            return ApiServer.ok("ok");
        });
        api.on("/shuangwei/index", request -> {
            JsonObject body = ApiServer.ok("ok");
            body.add("lanmu", store.list("shuangwei_columns"));
            return body;
        });
        api.on("/shuangwei/weixinList", request -> {
            JsonObject body = ApiServer.ok("ok");
            body.add("data", request.page(store.list("wechat_accounts"), 10));
            return body;
        });
        api.on("/shuangwei/weiboList", request -> {
            JsonObject body = ApiServer.ok("ok");
            body.add("data", request.page(store.list("weibo_accounts"), 10));
            return body;
        });
        // the articles of one WeChat account
        api.on("/shuangwei/searchWeixin", request -> {
            store.need("wechat_accounts", request.get("id"), "公众号不存在");
            JsonObject body = ApiServer.ok("ok");
            body.add("data", store.filter("wechat_articles", "account_id", request.get("id")));
            return body;
        });
    }

    /** An account as the media lists read it, with the caller's follow state and its fan count. */
    private static JsonObject account(Store store, JsonObject media, JsonObject user) {
        JsonObject owner = store.find("users", media.get("id").getAsString());
        String id = media.get("id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("userid", id);
        item.addProperty("nickname", owner.get("nickname").getAsString());
        item.addProperty("photo", owner.get("image").getAsString());
        item.addProperty("tips", owner.has("tips") ? owner.get("tips").getAsInt() : 0);
        item.addProperty("number", store.filter("follows", "follow_id", id).size());
        item.addProperty("is_follow", user != null
                && StartupApi.following(store, user.get("id").getAsString(), id) != null ? 1 : 0);
        return item;
    }
}
