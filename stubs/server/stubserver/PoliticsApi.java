package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Politics Q&A (问政): the hall, the question lists and a question's page with its replies and
 * comments, support, asking a question (picture code bound to a cookie, SMS code, submit), comments
 * and ratings of replies, the departments with their statistics and files, and the ranking.
 * Store lists: politics (questions), politics_replies, politics_comments, politics_supports,
 * politics_focus, departs, depart_classes, depart_files; the object politics_config.
 */
class PoliticsApi {

    /** The cookie photoCheck sets; the picture code is kept under it. */
    static final String CODE_COOKIE = "politics_code";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(ApiServer api) {
        Store store = api.store;
        // public questions and department files, newest first; the newest files are the notice board
        api.on("/politics/index", request -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement question : store.list("politics")) {
                if (question.getAsJsonObject().get("is_private").getAsInt() == 0) {
                    all.add(hall(store, question.getAsJsonObject()));
                }
            }
            JsonArray notice = new JsonArray();
            for (JsonObject file : newestFirst(store.list("depart_files"))) {
                JsonObject item = fileNotice(store, file);
                all.add(item);
                if (notice.size() < 3) {
                    notice.add(item);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject item : newestFirst(all)) {
                data.add(item);
            }
            JsonObject body = ApiServer.ok("ok");
            body.add("data", request.page(data, 10));
            body.add("focus", store.list("politics_focus"));
            body.add("notice", notice);
            return body;
        });
        // status 1 pending, 2 handled; depart_id; mine=1 the user's own; support=1 those the user supported
        api.on("/politics/work", request -> {
            JsonObject user = request.has("mine") || request.has("support") ? request.needUser() : request.user();
            JsonArray data = new JsonArray();
            for (JsonObject question : newestFirst(store.list("politics"))) {
                String id = question.get("id").getAsString();
                boolean own = user != null && question.get("uid").getAsString().equals(user.get("id").getAsString());
                if ((request.has("status") && !request.get("status").equals(question.get("status").getAsString()))
                        || (request.has("depart_id") && !request.get("depart_id").equals(question.get("depart_id").getAsString()))
                        || (request.has("mine") && !own)
                        || (request.has("support") && supportOf(store, user, id) == null)
                        || (!request.has("mine") && !own && question.get("is_private").getAsInt() == 1)) {
                    continue;
                }
                data.add(child(store, question, user));
            }
            JsonObject body = ApiServer.ok("data", request.page(data, 10));
            body.addProperty("countdown_on", config(store).get("countdown_on").getAsBoolean());
            return body;
        });
        api.on("/politics/workDetail", request -> {
            JsonObject user = request.user();
            JsonObject question = question(store, request.get("id"), user);
            JsonObject detail = child(store, question, user);
            JsonArray replies = new JsonArray();
            for (JsonElement reply : store.filter("politics_replies", "poli_id", question.get("id").getAsString())) {
                JsonObject out = reply.getAsJsonObject().deepCopy();
                out.addProperty("is_score", out.get("score").getAsInt() > 0);
                replies.add(out);
            }
            detail.add("reply", replies);
            JsonArray comments = comments(store, question.get("id").getAsString());
            JsonArray first = new JsonArray();
            for (int i = 0; i < comments.size() && i < 10; i++) {
                first.add(comments.get(i));
            }
            detail.add("comments", first);
            detail.addProperty("share_url", store.host + "/page/politics/" + question.get("id").getAsString());
            detail.addProperty("supported", supportOf(store, user, question.get("id").getAsString()) == null ? 0 : 1);
            detail.addProperty("countdown_on", config(store).get("countdown_on").getAsBoolean());
            return ApiServer.ok("data", detail);
        });
        api.on("/politics/pageWork", request -> {
            JsonObject question = question(store, request.get("id"), request.user());
            return ApiServer.ok("data", request.page(comments(store, question.get("id").getAsString()), 10));
        });
        // cid: the question; once per user
        api.on("/politics/addSupport", request -> {
            JsonObject user = request.needUser();
            JsonObject question = question(store, request.get("cid"), user);
            if (supportOf(store, user, question.get("id").getAsString()) != null) {
                throw new ApiError("你已经支持过了");
            }
            JsonObject support = new JsonObject();
            support.addProperty("user_id", user.get("id").getAsString());
            support.addProperty("poli_id", question.get("id").getAsString());
            store.add("politics_supports", support);
            return ApiServer.ok("支持成功");
        });
        // the names the asker may sign with: the nickname, or the anonymous rand_name
        api.on("/politics/check", request -> {
            JsonObject user = request.needUser();
            JsonObject out = new JsonObject();
            out.add("id", user.get("id"));
            out.add("nickname", user.get("nickname"));
            out.add("rand_name", user.get("rand_name"));
            return ApiServer.ok("user", out);
        });
        // a new picture code per call, kept under the cookie the answer sets
        api.on("/politics/photoCheck", request -> {
            String cookie = UUID.randomUUID().toString().replace("-", "");
            request.setCookies.put(CODE_COOKIE, cookie);
            String code = store.newCode(photoKey(cookie), 4);
            JsonObject body = ApiServer.ok("ok");
            body.addProperty("id", 0);
            body.addProperty("code", picture(code));
            return body;
        });
        // refused unless the picture code is the one of the caller's cookie; the code is good once
        api.on("/politics/sendSms", request -> {
            String phone = request.need("phone", "请输入手机号码");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("手机号码格式不正确");
            }
            if (!store.useCode(photoKey(request.cookies.get(CODE_COOKIE)), request.get("code"))) {
                throw new ApiError("图形验证码错误");
            }
            store.newCode(smsKey(phone), 6);
            JsonObject session = new JsonObject();
            session.addProperty("sessionid", request.cookies.get(CODE_COOKIE));
            JsonObject body = ApiServer.ok("data", session);
            body.addProperty("error_msg", "验证码已发送");
            return body;
        });
        // refused unless the SMS code sent to phone_number matches; a new pending question
        api.on("/politics/checkSub", request -> {
            JsonObject user = request.needUser();
            String phone = request.need("phone_number", "请输入手机号码");
            String content = request.need("content", "请输入要反馈的内容");
            if (!store.useCode(smsKey(phone), request.get("code"))) {
                throw new ApiError("短信验证码错误");
            }
            JsonObject depart = request.getInt("depart_id", 0) == 0 ? null
                    : store.need("departs", request.get("depart_id"), "部门不存在");
            JsonObject question = new JsonObject();
            question.addProperty("uid", user.get("id").getAsInt());
            question.addProperty("depart_id", depart == null ? 0 : depart.get("id").getAsInt());
            question.addProperty("status", 1);
            question.addProperty("content", content);
            question.addProperty("nickname", request.has("nickname") ? request.get("nickname") : user.get("rand_name").getAsString());
            question.addProperty("phone_number", phone);
            question.addProperty("is_private", request.getInt("open", 0) == 1 ? 1 : 0);
            question.add("images", urls(request.get("imgs")));
            question.addProperty("address", request.get("address"));
            question.addProperty("create_time", Store.now());
            question.addProperty("dispatch_time", depart == null ? "" : Store.now());
            store.add("politics", question);
            JsonObject body = ApiServer.ok("提交成功");
            body.add("id", question.get("id"));
            body.addProperty("code", "");
            return body;
        });
        // departments by class
        api.on("/politics/departList", request -> {
            JsonArray classes = new JsonArray();
            for (JsonElement element : store.list("depart_classes")) {
                JsonObject out = element.getAsJsonObject().deepCopy();
                out.add("depart", store.filter("departs", "cid", out.get("id").getAsString()));
                classes.add(out);
            }
            return ApiServer.ok("classify", classes);
        });
        // a department with its statistics computed from its questions, and its files
        api.on("/politics/departIndex", request -> {
            JsonObject depart = store.need("departs", request.get("id"), "部门不存在");
            JsonObject body = ApiServer.ok("ok");
            body.add("depart", depart);
            body.add("statistics", statistics(store, depart.get("id").getAsString()));
            JsonArray files = new JsonArray();
            for (JsonObject file : newestFirst(store.filter("depart_files", "depart_id", depart.get("id").getAsString()))) {
                files.add(fileOut(store, file, false));
            }
            body.add("files", files);
            return body;
        });
        api.on("/politics/departFile", request -> {
            JsonArray files = new JsonArray();
            for (JsonObject file : newestFirst(store.filter("depart_files", "depart_id", request.get("id")))) {
                files.add(fileOut(store, file, false));
            }
            return ApiServer.ok("data", request.page(files, 10));
        });
        api.on("/politics/content", request ->
                ApiServer.ok("data", fileOut(store, store.need("depart_files", request.get("id"), "文件不存在"), true)));
        // departments ranked by the questions they handled, then by their average rating
        api.on("/politics/rank", request -> {
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonElement depart : store.list("departs")) {
                JsonObject rank = statistics(store, depart.getAsJsonObject().get("id").getAsString());
                rank.addProperty("num", rank.get("sum").getAsInt());
                rank.add("depart", depart);
                ranks.add(rank);
            }
            ranks.sort((a, b) -> a.get("handled").getAsInt() != b.get("handled").getAsInt()
                    ? b.get("handled").getAsInt() - a.get("handled").getAsInt()
                    : Double.compare(b.get("avg").getAsDouble(), a.get("avg").getAsDouble()));
            JsonArray data = new JsonArray();
            ranks.forEach(data::add);
            return ApiServer.ok("data", data);
        });
        // a comment on a question (reply_id: the comment answered), with the picture code of the cookie
        api.on("/politics/commentAdd", request -> {
            JsonObject user = request.needUser();
            JsonObject question = question(store, request.get("id"), user);
            String content = request.need("content", "请输入评论内容");
            if (!store.useCode(photoKey(request.cookies.get(CODE_COOKIE)), request.get("code"))) {
                throw new ApiError("图形验证码错误");
            }
            int replyId = request.getInt("reply_id", 0);
            if (replyId != 0) {
                JsonObject parent = store.need("politics_comments", String.valueOf(replyId), "评论不存在");
                if (!parent.get("poli_id").getAsString().equals(question.get("id").getAsString())) {
                    throw new ApiError("评论不存在");
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("poli_id", question.get("id").getAsInt());
            comment.addProperty("user_id", user.get("id").getAsInt());
            comment.addProperty("nickname", request.has("nickname") ? request.get("nickname") : user.get("rand_name").getAsString());
            comment.addProperty("content", content);
            comment.addProperty("reply_id", replyId);
            comment.addProperty("create_time", Store.now());
            store.add("politics_comments", comment);
            return ApiServer.ok("评论成功");
        });
        // the asker rates a reply once (score 1-5) with a comment
        api.on("/politics/score", request -> {
            JsonObject user = request.needUser();
            JsonObject question = question(store, request.get("id"), user);
            JsonObject reply = store.need("politics_replies", request.get("reply_id"), "回复不存在");
            if (!reply.get("poli_id").getAsString().equals(question.get("id").getAsString())) {
                throw new ApiError("回复不存在");
            }
            if (!question.get("uid").getAsString().equals(user.get("id").getAsString())) {
                throw new ApiError("只有提问者可以评价");
            }
            if (reply.get("score").getAsInt() > 0) {
                throw new ApiError("你已经评价过了");
            }
            int score = request.getInt("score", 0);
            if (score < 1 || score > 5) {
                throw new ApiError("请打分");
            }
            reply.addProperty("score", score);
            reply.addProperty("comment", request.get("comment"));
            reply.addProperty("comment_time", Store.now());
            reply.addProperty("comment_uid", user.get("id").getAsInt());
            return ApiServer.ok("评价成功");
        });
        // the pictures of a question, uploaded one by one (the community's posts send theirs here too)
        api.on("/common/upload", request -> {
            request.needUser();
            ApiRequest.Upload upload = request.files.get(request.has("pic_name") ? request.get("pic_name") : "Filedata");
            if (upload == null) {
                throw new ApiError("请选择图片");
            }
            JsonObject out = new JsonObject();
            out.addProperty("url", store.keep(upload));
            out.addProperty("realName", upload.fileName);
            return ApiServer.ok("data", out);
        });
    }

    static JsonObject config(Store store) {
        return store.object("politics_config");
    }

    static String photoKey(String cookie) {
        return "politics photo " + cookie;
    }

    static String smsKey(String phone) {
        return "politics sms " + phone;
    }

    /** The question by id; another user's private question is refused. */
    static JsonObject question(Store store, String id, JsonObject user) throws ApiError {
        JsonObject question = store.need("politics", id, "问政不存在");
        if (question.get("is_private").getAsInt() == 1
                && (user == null || !question.get("uid").getAsString().equals(user.get("id").getAsString()))) {
            throw new ApiError("问政不存在");
        }
        return question;
    }

    static JsonObject supportOf(Store store, JsonObject user, String questionId) {
        if (user == null) {
            return null;
        }
        for (JsonElement support : store.filter("politics_supports", "poli_id", questionId)) {
            if (support.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                return support.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items by create_time, newest first. */
    static List<JsonObject> newestFirst(Iterable<? extends JsonElement> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement item : items) {
            out.add(item.getAsJsonObject());
        }
        out.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        return out;
    }

    static String departName(Store store, JsonElement departId) {
        JsonObject depart = store.find("departs", departId.getAsString());
        return depart == null ? "" : depart.get("name").getAsString();
    }

    static JsonArray images(JsonObject question) {
        JsonArray out = new JsonArray();
        for (JsonElement url : question.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.add("image", url);
            image.add("pid", question.get("id"));
            out.add(image);
        }
        return out;
    }

    /** imgs as PoliticsSecondActivity sends them: [url,url] without quotes. */
    static JsonArray urls(String imgs) {
        JsonArray out = new JsonArray();
        String list = imgs.replace("[", "").replace("]", "").replace("\"", "");
        for (String url : list.split(",")) {
            if (!url.trim().isEmpty()) {
                out.add(url.trim());
            }
        }
        return out;
    }

    /**
     * The time a question took or has left: handled, from asking to the first reply; pending with
     * the countdown on, the time left of the limit (time_status 1) or over it (2), and per the share used.
     */
    static void timing(Store store, JsonObject question, JsonObject out) {
        LocalDateTime asked = LocalDateTime.parse(question.get("create_time").getAsString(), TIME);
        JsonArray replies = store.filter("politics_replies", "poli_id", question.get("id").getAsString());
        if (question.get("status").getAsInt() == 2 && replies.size() > 0) {
            LocalDateTime answered = LocalDateTime.parse(replies.get(0).getAsJsonObject().get("answer_time").getAsString(), TIME);
            out.addProperty("use_time", span(Duration.between(asked, answered)));
            out.addProperty("time_status", 1);
            out.addProperty("per", 100);
            return;
        }
        Duration limit = Duration.ofDays(config(store).get("limit_days").getAsInt());
        Duration used = Duration.between(asked, LocalDateTime.now());
        boolean inTime = used.compareTo(limit) < 0;
        out.addProperty("time_status", inTime ? 1 : 2);
        out.addProperty("use_time", span(inTime ? limit.minus(used) : used.minus(limit)));
        out.addProperty("per", (int) Math.min(100, Math.max(0, used.toMinutes() * 100 / limit.toMinutes())));
    }

    static String span(Duration duration) {
        long hours = Math.max(0, duration.toHours());
        return hours >= 24 ? hours / 24 + "天" + hours % 24 + "小时" : hours + "小时" + Math.max(0, duration.toMinutes() % 60) + "分";
    }

    /** A question as the lists read it (PoliticsChild); show_del when it is the user's own. */
    static JsonObject child(Store store, JsonObject question, JsonObject user) {
        String id = question.get("id").getAsString();
        JsonObject out = new JsonObject();
        out.add("id", question.get("id"));
        out.add("uid", question.get("uid"));
        out.add("status", question.get("status"));
        String[] time = question.get("create_time").getAsString().split(" ");
        out.addProperty("create_time", time[0]);
        out.addProperty("update_time", time[1]);
        out.addProperty("push_time", question.get("create_time").getAsString());
        out.add("content", question.get("content"));
        String phone = question.get("phone_number").getAsString();
        out.addProperty("phone_number", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        out.add("depart_id", question.get("depart_id"));
        out.addProperty("depart_name", departName(store, question.get("depart_id")));
        out.addProperty("support", store.filter("politics_supports", "poli_id", id).size());
        out.add("is_private", question.get("is_private"));
        out.add("nickname", question.get("nickname"));
        out.add("address", question.get("address"));
        out.add("image", images(question));
        boolean appointed = question.get("depart_id").getAsInt() != 0;
        out.addProperty("is_appoint", appointed);
        out.add("appoint", question.get("dispatch_time"));
        timing(store, question, out);
        double sum = 0;
        int rated = 0;
        for (JsonElement reply : store.filter("politics_replies", "poli_id", id)) {
            int score = reply.getAsJsonObject().get("score").getAsInt();
            if (score > 0) {
                sum += score;
                rated++;
            }
        }
        out.addProperty("score", rated == 0 ? 0 : sum / rated);
        out.addProperty("show_del", user != null && question.get("uid").getAsString().equals(user.get("id").getAsString()));
        return out;
    }

    /** A question as the hall reads it (PoliticsHall): type 2 handled feedback, 1 a tracked question. */
    static JsonObject hall(Store store, JsonObject question) {
        JsonObject child = child(store, question, null);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "content", "depart_id", "depart_name", "status", "support", "is_private",
                "use_time", "time_status", "per", "image"}) {
            out.add(key, child.get(key));
        }
        out.add("create_time", question.get("create_time"));
        out.add("title", question.get("content"));
        out.add("user_name", question.get("nickname"));
        out.add("dispatch_time", question.get("dispatch_time"));
        out.addProperty("type", question.get("status").getAsInt() == 2 ? 2 : 1);
        JsonArray replies = store.filter("politics_replies", "poli_id", question.get("id").getAsString());
        out.addProperty("reply", replies.size() == 0 ? "" : replies.get(0).getAsJsonObject().get("answer").getAsString());
        return out;
    }

    /** A department file on the hall's notice board (type 0, opened by its id). */
    static JsonObject fileNotice(Store store, JsonObject file) {
        JsonObject out = fileOut(store, file, false);
        out.addProperty("type", 0);
        return out;
    }

    static JsonObject fileOut(Store store, JsonObject file, boolean withContent) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "depart_id", "create_time"}) {
            out.add(key, file.get(key));
        }
        out.addProperty("depart_name", departName(store, file.get("depart_id")));
        if (withContent) {
            out.add("content", file.get("content"));
        }
        return out;
    }

    /** A question's comments, newest first, each with the comments that answer it (Comment.comment). */
    static JsonArray comments(Store store, String questionId) {
        JsonArray all = store.filter("politics_comments", "poli_id", questionId);
        JsonArray out = new JsonArray();
        for (JsonObject comment : newestFirst(all)) {
            if (comment.get("reply_id").getAsInt() != 0) {
                continue;
            }
            JsonObject item = comment(store, comment);
            JsonArray answers = new JsonArray();
            for (JsonObject answer : newestFirst(all)) {
                if (answer.get("reply_id").getAsString().equals(comment.get("id").getAsString())) {
                    answers.add(comment(store, answer));
                }
            }
            item.add("comment", answers);
            out.add(item);
        }
        return out;
    }

    static JsonObject comment(Store store, JsonObject comment) {
        JsonObject out = new JsonObject();
        out.add("id", comment.get("id"));
        out.add("pid", comment.get("poli_id"));
        out.add("content", comment.get("content"));
        out.add("create_time", comment.get("create_time"));
        out.add("create_uid", comment.get("user_id"));
        JsonObject user = new JsonObject();
        user.add("id", comment.get("user_id"));
        user.add("name", comment.get("nickname"));
        JsonObject stored = store.find("users", comment.get("user_id").getAsString());
        if (stored != null) {
            user.add("image", stored.get("image"));
        }
        out.add("user", user);
        return out;
    }

    /** A department's figures: handled and waiting questions, and its replies' ratings by star. */
    static JsonObject statistics(Store store, String departId) {
        int handled = 0;
        int wait = 0;
        int[] stars = new int[6];
        for (JsonElement element : store.filter("politics", "depart_id", departId)) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("status").getAsInt() == 2) {
                handled++;
            } else {
                wait++;
            }
            for (JsonElement reply : store.filter("politics_replies", "poli_id", question.get("id").getAsString())) {
                stars[reply.getAsJsonObject().get("score").getAsInt()]++;
            }
        }
        int sum = stars[1] + stars[2] + stars[3] + stars[4] + stars[5];
        JsonObject out = new JsonObject();
        out.addProperty("handled", handled);
        out.addProperty("wait", wait);
        out.addProperty("sum", sum);
        String[] names = {"", "one", "two", "three", "four", "five"};
        int total = 0;
        for (int star = 1; star <= 5; star++) {
            out.addProperty(names[star], stars[star]);
            out.addProperty(names[star] + "_per", sum == 0 ? 0 : stars[star] * 100 / sum);
            total += star * stars[star];
        }
        out.addProperty("avg", sum == 0 ? "0.0" : String.format("%.1f", total / (double) sum));
        return out;
    }

    /** The picture code as a base64 PNG with its digits drawn. */
    static String picture(String code) {
        BufferedImage picture = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(0xeeeeee));
        g.fillRect(0, 0, 80, 30);
        try {
            g.setColor(new Color(0x1565c0));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
            g.drawString(code, 12, 22);
        } catch (RuntimeException | Error noFonts) {
            // a host without fonts keeps the plain picture; the code is on the console
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
