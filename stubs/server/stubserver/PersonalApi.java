package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "me" tab's endpoints: a user's page (profile, posts, photos, articles), editing one's own
 * profile and avatar, follows and fans, browse history, votes and activities, feedback, invitation
 * codes, shop orders, and the message centre's notice lists and settings. Notices are the shared
 * list "notices": user_id, category, is_read, title, desc, create_time, and where known from_uid
 * (who did it), list and cid (the store item it is about) and status; view() gives each category
 * the fields its model reads.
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
                item.add("user", CommunityApi.author(store, item.get("create_uid").getAsString()));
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
            // the new-fan notices are read with the list
            for (JsonObject notice : notices(store, request.needUser(), "my_fans")) {
                notice.addProperty("is_read", 1);
            }
            return ApiServer.ok("data", request.page(rows, 20));
        });
        // the notice lists of the message centre: the user's notices of one category, newest
        // first; fetching a list reads its notices (but for subscriptions, read one author at a
        // time through /notice/author)
        String[][] lists = {{"/notice/city", "city"}, {"/notice/comment", "comment"}, {"/notice/love", "love"},
                {"/notice/meeting", "meeting"}, {"/notice/money", "money"}, {"/notice/politics", "politics"},
                {"/notice/system", "notice"}, {"/notice/user", "user"}};
        for (String[] list : lists) {
            api.on(list[0], request -> {
                JsonArray rows = new JsonArray();
                for (JsonObject notice : notices(store, request.needUser(), list[1])) {
                    rows.add(view(store, notice));
                    if (!list[1].equals("user")) {
                        notice.addProperty("is_read", 1);
                    }
                }
                return ApiServer.ok("data", request.page(rows, 20));
            });
        }
        // one system notice of the user, read from now on
        api.on("/notice/systemOne", request -> {
            JsonObject notice = store.find("notices", request.get("id"));
            if (notice == null || !notice.get("user_id").getAsString().equals(request.needUser().get("id").getAsString())) {
                throw new ApiError("消息不存在");
            }
            notice.addProperty("is_read", 1);
            return ApiServer.ok("data", view(store, notice));
        });
        // id: the category code of the message centre's rows (1 city ... 9 meeting); its notices are read
        api.on("/notice/del", request -> {
            int code = request.getInt("id", 0);
            if (code < 1 || code > NOTICE_CODES.length) {
                throw new ApiError("消息类型不存在");
            }
            for (JsonObject notice : notices(store, request.needUser(), NOTICE_CODES[code - 1])) {
                notice.addProperty("is_read", 1);
            }
            return ApiServer.ok("操作成功");
        });
        // the hint of the feedback box
        api.on("/user/feedbackDefault", request -> {
            JsonObject body = ApiServer.ok("ok");
            body.add("hint", store.object("feedback").get("hint"));
            return body;
        });
        // advise and phone are kept, with the user when logged in
        api.on("/user/feedbackAdd", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("advise", request.need("advise", "请输入您反馈的内容"));
            feedback.addProperty("phone", request.need("phone", "请留下您的联系方式"));
            JsonObject user = request.user();
            if (user != null) {
                feedback.add("user_id", user.get("id"));
            }
            feedback.addProperty("create_time", Store.now());
            store.add("feedbacks", feedback);
            return ApiServer.ok("提交成功");
        });
        // what the user opened (the list "visits": user_id, list, cid, created in seconds), newest first
        api.on("/user/visitLog", request -> {
            List<JsonObject> visits = new ArrayList<>();
            for (JsonElement visit : store.filter("visits", "user_id", request.needUser().get("id").getAsString())) {
                visits.add(visit.getAsJsonObject());
            }
            visits.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
            JsonArray records = new JsonArray();
            for (JsonObject visit : visits) {
                JsonObject item = store.find(visit.get("list").getAsString(), visit.get("cid").getAsString());
                if (item == null) {
                    continue;
                }
                JsonObject record = new JsonObject();
                record.addProperty("contentid", visit.get("cid").getAsString());
                // the kinds the history has no page for open their web page (type 3)
                record.addProperty("type", CONTENT_TYPES.getOrDefault(visit.get("list").getAsString(), 3));
                record.add("title", item.get("title"));
                record.addProperty("s", 0);
                record.addProperty("created", visit.get("created").getAsString());
                record.add("share_url", item.has("url") ? item.get("url") : item.get("share_url"));
                records.add(record);
            }
            return ApiServer.ok("data", request.page(records, 10));
        });
        // contentid: the user's visits of that content are forgotten
        api.on("/user/visitLogDel", request -> {
            String userId = request.needUser().get("id").getAsString();
            boolean found = false;
            for (JsonElement visit : store.filter("visits", "user_id", userId)) {
                if (visit.getAsJsonObject().get("cid").getAsString().equals(request.get("contentid"))) {
                    found = store.remove("visits", visit.getAsJsonObject());
                }
            }
            if (!found) {
                throw new ApiError("记录不存在");
            }
            return ApiServer.ok("删除成功");
        });
        // the notice types (the list notice_types) in two groups: start those the user gets, end
        // those switched off (the list notice_switches: user_id, type_id, is_enabled)
        api.on("/notice/set", request -> {
            String userId = request.needUser().get("id").getAsString();
            JsonArray start = new JsonArray();
            JsonArray end = new JsonArray();
            for (JsonElement type : store.list("notice_types")) {
                JsonObject item = type.getAsJsonObject().deepCopy();
                JsonObject setting = noticeSwitch(store, userId, item.get("id").getAsString());
                int enabled = setting == null ? 1 : setting.get("is_enabled").getAsInt();
                item.addProperty("is_enabled", enabled);
                (enabled == 1 ? start : end).add(item);
            }
            JsonObject data = new JsonObject();
            data.add("start", start);
            data.add("end", end);
            return ApiServer.ok("data", data);
        });
        // id: a notice type, isEnabled 0 or 1
        api.on("/notice/enabled", request -> {
            String userId = request.needUser().get("id").getAsString();
            store.need("notice_types", request.get("id"), "消息类型不存在");
            int enabled = request.getInt("isEnabled", -1);
            if (enabled != 0 && enabled != 1) {
                throw new ApiError("参数错误");
            }
            JsonObject setting = noticeSwitch(store, userId, request.get("id"));
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("user_id", userId);
                setting.addProperty("type_id", request.get("id"));
                store.add("notice_switches", setting);
            }
            setting.addProperty("is_enabled", enabled);
            return ApiServer.ok(enabled == 1 ? "已启用" : "已停用");
        });
        // the votes and the activities (the list votes, kind vote or act) the user took part in
        // (user_ids), as personal/Detial
        for (String[] mine : new String[][]{{"/user/myVote", "vote"}, {"/user/myCat", "act"}}) {
            api.on(mine[0], request -> {
                String userId = request.needUser().get("id").getAsString();
                JsonArray rows = new JsonArray();
                for (JsonElement vote : store.filter("votes", "kind", mine[1])) {
                    JsonObject item = vote.getAsJsonObject();
                    if (!item.getAsJsonArray("user_ids").contains(new JsonPrimitive(userId))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "title", "desc", "pub_time", "views", "src"}) {
                        row.add(field, item.get(field));
                    }
                    row.addProperty("type", 1);
                    row.addProperty("cate", 1);
                    row.add("share_url", item.get("url"));
                    JsonArray image = new JsonArray();
                    image.add(item.get("thumb"));
                    row.add("image", image);
                    row.add("tags", new JsonArray());
                    rows.add(row);
                }
                return ApiServer.ok(mine[1], request.page(rows, 20));
            });
        }
        // cid: a vote or activity of the list votes; subscribe joins it, unsubscribe (the delete of
        // a row of my votes or my activities) leaves it
        api.on("/channel/subscribe", request -> {
            JsonPrimitive userId = new JsonPrimitive(request.needUser().get("id").getAsString());
            JsonArray users = store.need("votes", request.get("cid"), "内容不存在").getAsJsonArray("user_ids");
            if (users.contains(userId)) {
                throw new ApiError("已订阅");
            }
            users.add(userId);
            return ApiServer.ok("订阅成功");
        });
        api.on("/channel/unsubscribe", request -> {
            JsonPrimitive userId = new JsonPrimitive(request.needUser().get("id").getAsString());
            if (!store.need("votes", request.get("cid"), "内容不存在").getAsJsonArray("user_ids").remove(userId)) {
                throw new ApiError("未订阅");
            }
            return ApiServer.ok("已取消订阅");
        });
        // my invitation code, the code of who invited me (the list invites: user_id, inviter_id),
        // the share texts and rules (seed object invite)
        api.on("/user/invite", request -> {
            JsonObject user = request.needUser();
            JsonObject bean = store.object("invite").deepCopy();
            bean.add("invitation_code", user.get("invite_code"));
            bean.addProperty("company_invitation_code", Store.text(user, "company_invitation_code"));
            String inviterCode = inviterCode(store, user.get("id").getAsString());
            bean.addProperty("is_pid", inviterCode.isEmpty() ? 0 : 1);
            bean.addProperty("pid_invitation_code", inviterCode);
            return ApiServer.ok("data", bean);
        });
        // a friend's code once (the friend gets the points of an invitation), a company's code once;
        // a code the user already has is taken again as no change
        api.on("/user/updateInvitation", request -> {
            JsonObject user = request.needUser();
            String userId = user.get("id").getAsString();
            if (!request.has("invitation_code") && !request.has("company_invitation_code")) {
                throw new ApiError("请输入邀请码");
            }
            JsonObject company = null;
            String companyCode = Store.text(user, "company_invitation_code");
            if (request.has("company_invitation_code") && !companyCode.equals(request.get("company_invitation_code"))) {
                if (!companyCode.isEmpty()) {
                    throw new ApiError("已填写过企业邀请码");
                }
                for (JsonElement item : store.object("invite").getAsJsonArray("company")) {
                    if (item.getAsJsonObject().get("invitation_code").getAsString().equals(request.get("company_invitation_code"))) {
                        company = item.getAsJsonObject();
                    }
                }
                if (company == null) {
                    throw new ApiError("企业邀请码不存在");
                }
            }
            JsonObject inviter = null;
            String inviterCode = inviterCode(store, userId);
            if (request.has("invitation_code") && !inviterCode.equals(request.get("invitation_code"))) {
                if (!inviterCode.isEmpty()) {
                    throw new ApiError("已填写过邀请码");
                }
                inviter = store.find("users", "invite_code", request.get("invitation_code"));
                if (inviter == null) {
                    throw new ApiError("邀请码不存在");
                }
                if (inviter == user) {
                    throw new ApiError("不能填写自己的邀请码");
                }
            }
            if (company != null) {
                user.add("company_invitation_code", company.get("invitation_code"));
            }
            if (inviter != null) {
                JsonObject invite = new JsonObject();
                invite.addProperty("user_id", userId);
                invite.addProperty("inviter_id", inviter.get("id").getAsString());
                invite.addProperty("create_time", Store.now());
                store.add("invites", invite);
                int points = store.object("invite").get("points").getAsInt();
                inviter.addProperty("score", inviter.get("score").getAsLong() + points);
                JsonObject notice = new JsonObject();
                notice.addProperty("user_id", inviter.get("id").getAsString());
                notice.addProperty("category", "money");
                notice.addProperty("is_read", 0);
                notice.addProperty("title", "邀请奖励");
                notice.addProperty("desc", user.get("nickname").getAsString() + "填写了你的邀请码");
                notice.addProperty("create_time", Store.now());
                notice.addProperty("from_uid", userId);
                notice.addProperty("add", 1);
                notice.addProperty("score", points);
                notice.addProperty("type", 6);
                store.add("notices", notice);
            }
            return ApiServer.ok("提交成功");
        });
        // the kinds of the user's shop orders (seed order_states) with how many orders each has
        api.on("/user/myOrder", request -> {
            JsonArray orders = store.filter("orders", "user_id", request.needUser().get("id").getAsString());
            JsonArray kinds = new JsonArray();
            for (JsonElement state : store.list("order_states")) {
                JsonObject kind = new JsonObject();
                kind.add("name", state.getAsJsonObject().get("name"));
                int count = 0;
                for (JsonElement order : orders) {
                    if (order.getAsJsonObject().get("state_id").getAsString().equals(state.getAsJsonObject().get("id").getAsString())) {
                        count++;
                    }
                }
                kind.addProperty("count", count);
                kind.addProperty("url", store.host + "/page/order_states/" + state.getAsJsonObject().get("id").getAsString());
                kinds.add(kind);
            }
            return ApiServer.ok("data", kinds);
        });
    }

    /** The message centre's row codes (ActionManager's id), 1 to 9. */
    static final String[] NOTICE_CODES = {"city", "my_fans", "money", "love", "comment", "user", "notice", "politics", "meeting"};

    /** The user's switch of a notice type, or null while it is as at first (on). */
    static JsonObject noticeSwitch(Store store, String userId, String typeId) {
        for (JsonElement setting : store.filter("notice_switches", "user_id", userId)) {
            if (setting.getAsJsonObject().get("type_id").getAsString().equals(typeId)) {
                return setting.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's notices of a category, newest first. */
    static List<JsonObject> notices(Store store, JsonObject user, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement notice : store.filter("notices", "user_id", user.get("id").getAsString())) {
            if (notice.getAsJsonObject().get("category").getAsString().equals(category)) {
                out.add(notice.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * A notice as the message centre and its lists read it: the stored fields (user_id, category,
     * is_read, title, desc, create_time, from_uid, and list and cid for what it is about) with
     * the names each category's model reads.
     */
    static JsonObject view(Store store, JsonObject notice) {
        JsonObject out = notice.deepCopy();
        String category = notice.get("category").getAsString();
        String title = Store.text(notice, "title");
        String desc = Store.text(notice, "desc");
        JsonObject from = notice.has("from_uid") ? store.find("users", notice.get("from_uid").getAsString()) : null;
        String name = from != null ? from.get("nickname").getAsString() : Store.text(notice, "name");
        JsonObject item = notice.has("list") && notice.has("cid")
                ? store.find(notice.get("list").getAsString(), notice.get("cid").getAsString()) : null;
        out.addProperty("date", Store.text(notice, "create_time"));
        out.addProperty("name", name);
        out.addProperty("rid", notice.get("id").getAsInt());
        if (!notice.has("del")) {
            out.addProperty("del", 0);
        }
        if (category.equals("comment") || category.equals("love") || category.equals("money")) {
            out.add("user", from == null ? null : CommunityApi.author(store, from.get("id").getAsString()));
            if (item != null) {
                out.add("content", content(notice.get("list").getAsString(), item));
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("del", 0);
            comment.addProperty("msg", desc);
            out.add("comment", comment);
            out.addProperty("msg", notice.has("msg") ? Store.text(notice, "msg") : desc);
        } else if (category.equals("city")) {
            if (item != null) {
                out.add("id", item.get("id"));
                out.addProperty("type", CONTENT_TYPES.getOrDefault(notice.get("list").getAsString(), 0));
                out.add("share_url", item.get("url"));
                out.add("image", item.get("thumb"));
            }
        } else if (category.equals("user")) {
            // a row opens its author's page: the id is the author's
            out.addProperty("id", Store.text(notice, "from_uid"));
            out.add("uid", notice.get("user_id"));
            out.addProperty("create_uid", Store.text(notice, "from_uid"));
            out.add("image", from == null ? null : from.get("image"));
            if (item != null) {
                out.add("cid", item.get("id"));
            }
        } else if (category.equals("notice")) {
            out.addProperty("mag", title);
            out.addProperty("msg", desc);
        } else if (category.equals("politics")) {
            out.addProperty("msg", title);
            out.addProperty("content", desc);
        } else {
            out.addProperty("msg", title);
        }
        return out;
    }

    /** The content kinds of the shared lists, by the type codes the app opens them with. */
    static final Map<String, Integer> CONTENT_TYPES = new HashMap<>();

    static {
        CONTENT_TYPES.put("news", 1);
        CONTENT_TYPES.put("galleries", 2);
        CONTENT_TYPES.put("videos", 4);
        CONTENT_TYPES.put("specials", 5);
        CONTENT_TYPES.put("broadcasts", 6);
        CONTENT_TYPES.put("strategies", 7);
        CONTENT_TYPES.put("merchants", 8);
    }

    /** What a notice is about, as message/Content: a post shows its text, other items their title. */
    static JsonObject content(String list, JsonObject item) {
        JsonObject content = new JsonObject();
        content.add("id", item.get("id"));
        content.add("title", item.get("title"));
        content.addProperty("type", CONTENT_TYPES.getOrDefault(list, 0));
        content.addProperty("content", list.equals("posts") ? Store.text(item, "content") : "");
        content.add("share_url", item.has("url") ? item.get("url") : item.get("share_url"));
        content.addProperty("del", 0);
        content.addProperty("modelid", list.equals("posts") ? 0 : 1);
        return content;
    }

    /** The invitation code of who invited the user (the list invites), or "" when none did. */
    static String inviterCode(Store store, String userId) {
        JsonObject invite = store.find("invites", "user_id", userId);
        return invite == null ? "" : store.find("users", invite.get("inviter_id").getAsString()).get("invite_code").getAsString();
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
