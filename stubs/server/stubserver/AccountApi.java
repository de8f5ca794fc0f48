package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Account endpoints: password and third-party login, SMS codes, the nickname check, register,
 * password reset and change, binding a phone and cancelling the account. An SMS code is made per
 * phone (store.code(phone) reads it) with a code session, answered as data.sessionid and as the
 * cookie sms_session; the list "sms" keeps the phone's last code session and when it was sent.
 */
class AccountApi {

    /** How long an SMS code is good, in milliseconds. */
    static final long CODE_LIFE = 5 * 60 * 1000;

    static void register(ApiServer api) {
        Store store = api.store;
        api.on("/user/login", request -> {
            String phone = request.need("phone", "请输入手机号");
            String pwd = request.need("pwd", "请输入密码");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null || !pwd.equals(Store.text(user, "password"))) {
                throw new ApiError("手机号或密码错误");
            }
            return ApiServer.ok("data", loginUser(store, user));
        });
        // platform and openid name the account; a new one is made on first login, without a phone
        api.on("/user/thirdLogin", request -> {
            String platform = request.need("platform", "缺少登录平台");
            String openid = request.need("openid", "缺少登录账号");
            JsonObject user = null;
            for (JsonElement third : store.filter("third_accounts", "platform", platform)) {
                if (third.getAsJsonObject().get("openid").getAsString().equals(openid)) {
                    user = store.find("users", third.getAsJsonObject().get("user_id").getAsString());
                }
            }
            if (user == null) {
                user = newUser(store, "", "", "", "");
                JsonObject third = new JsonObject();
                third.addProperty("platform", platform);
                third.addProperty("openid", openid);
                third.addProperty("user_id", user.get("id").getAsString());
                store.add("third_accounts", third);
            }
            return ApiServer.ok("data", loginUser(store, user));
        });
        // stat 1: for registering, so a taken phone is refused
        api.on("/user/sendSms", request -> {
            String phone = request.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("手机号格式不正确");
            }
            if ("1".equals(request.get("stat")) && store.find("users", "phone", phone) != null) {
                throw new ApiError("该手机号已注册");
            }
            JsonObject sms = store.find("sms", "phone", phone);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("phone", phone);
                store.add("sms", sms);
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            sms.addProperty("sessionid", session);
            sms.addProperty("time", System.currentTimeMillis());
            store.newCode(phone, 6);
            request.setCookies.put("sms_session", session);
            JsonObject data = new JsonObject();
            data.addProperty("sessionid", session);
            return ApiServer.ok("data", data);
        });
        api.on("/user/nameCheck", request -> {
            checkNickname(store, request.need("nickname", "请输入昵称"), request.user());
            return ApiServer.ok("昵称可用");
        });
        api.on("/user/register", request -> {
            String phone = request.need("phone", "请输入手机号");
            String nickname = request.need("nickname", "请输入昵称");
            String pwd = checkPassword(request.get("pwd"));
            if (store.find("users", "phone", phone) != null) {
                throw new ApiError("该手机号已注册");
            }
            checkNickname(store, nickname, null);
            checkCode(request, phone, "sessionid");
            JsonObject user = newUser(store, phone, pwd, nickname, request.get("gender"));
            user.addProperty("invitation_code", request.get("invitation_code"));
            user.addProperty("company_invitation_code", request.get("company_invitation_code"));
            return ApiServer.ok("data", loginUser(store, user));
        });
        api.on("/user/pwdUpdate", request -> {
            String phone = request.need("phone", "请输入手机号");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            String pwd = checkPassword(request.get("pwd"));
            checkCode(request, phone, "sessionid");
            user.addProperty("password", pwd);
            return ApiServer.ok("密码已重置");
        });
        api.on("/user/changePassword", request -> {
            JsonObject user = request.needUser();
            String old = request.need("pwdOld", "请输入原密码");
            if (!old.equals(Store.text(user, "password"))) {
                throw new ApiError("原密码错误");
            }
            user.addProperty("password", checkPassword(request.get("pwd")));
            store.endSessions(user.get("id").getAsString());
            return ApiServer.ok("密码修改成功");
        });
        api.on("/user/bindPhone", request -> {
            JsonObject user = request.needUser();
            String phone = request.need("phone", "请输入手机号");
            JsonObject other = store.find("users", "phone", phone);
            if (other != null && other != user) {
                throw new ApiError("该手机号已被其他账号绑定");
            }
            checkCode(request, phone, "code_sessionid");
            user.addProperty("phone", phone);
            return ApiServer.ok("绑定成功");
        });
        // the account goes with its sessions and follows
        api.on("/user/cancellation", request -> {
            JsonObject user = request.needUser();
            String id = user.get("id").getAsString();
            if (!request.get("phone").equals(Store.text(user, "phone"))) {
                throw new ApiError("手机号与账号不符");
            }
            checkCode(request, request.get("phone"), "code_sessionid");
            store.remove("users", user);
            store.endSessions(id);
            for (JsonElement follow : store.filter("follows", "user_id", id)) {
                store.remove("follows", follow.getAsJsonObject());
            }
            for (JsonElement follow : store.filter("follows", "follow_id", id)) {
                store.remove("follows", follow.getAsJsonObject());
            }
            return ApiServer.ok("账号已注销");
        });
    }

    /** The user as login and register answer it: the profile with a new session. */
    static JsonObject loginUser(Store store, JsonObject user) {
        JsonObject out = StartupApi.profile(store, user);
        out.addProperty("sessionid", store.newSession(user.get("id").getAsString()));
        out.addProperty("bindphone", !Store.text(user, "phone").isEmpty());
        return out;
    }

    static JsonObject newUser(Store store, String phone, String pwd, String nickname, String gender) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", pwd);
        user.addProperty("nickname", nickname);
        user.addProperty("gender", gender);
        user.addProperty("sign", "");
        user.addProperty("level", "1");
        user.addProperty("score", 0);
        user.addProperty("cost", 0);
        store.add("users", user);
        String id = user.get("id").getAsString();
        if (nickname.isEmpty()) {
            user.addProperty("nickname", "用户" + id);
        }
        user.addProperty("rand_name", "网友" + id);
        user.addProperty("image", store.host + "/img/user" + id + ".png");
        user.addProperty("invite_code", String.format("MX%04d", Integer.parseInt(id) % 10000));
        return user;
    }

    /** Refused when another user has that nickname (the logged-in user may keep its own). */
    static void checkNickname(Store store, String nickname, JsonObject self) throws ApiError {
        JsonObject other = store.find("users", "nickname", nickname);
        if (other != null && other != self) {
            throw new ApiError("该昵称已被使用");
        }
    }

    static String checkPassword(String pwd) throws ApiError {
        if (pwd.length() < 6) {
            throw new ApiError("密码不能少于6位");
        }
        return pwd;
    }

    /**
     * The code of the call must be the last one sent to the phone, with its code session (the
     * field, else the cookie sms_session), within CODE_LIFE; a code is good once.
     */
    static void checkCode(ApiRequest request, String phone, String sessionField) throws ApiError {
        String code = request.need("code", "请输入验证码");
        String session = request.has(sessionField) ? request.get(sessionField) : request.cookies.get("sms_session");
        JsonObject sms = request.store.find("sms", "phone", phone);
        if (sms == null || !sms.get("sessionid").getAsString().equals(session)) {
            throw new ApiError("请先获取验证码");
        }
        if (System.currentTimeMillis() - sms.get("time").getAsLong() > CODE_LIFE) {
            throw new ApiError("验证码已过期，请重新获取");
        }
        if (!request.store.useCode(phone, code)) {
            throw new ApiError("验证码错误");
        }
        request.store.remove("sms", sms);
    }
}
