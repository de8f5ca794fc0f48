/*
 * Singleton holding the logged-in session, backed by the user_prefs SharedPreferences file.
 * LoginInfo is cached in memory and loaded lazily from its JSON under login_info. login stores it
 * and broadcasts a login intent; logout wipes every preference and all WebView cookies, then
 * broadcasts a logout intent. A separate personal User is stored under user_info and parsed on
 * each read, and syncCookie copies the session id into the WebView cookie store for API URLs.
 */
package com.mitezo.news.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.LoginInfo;
import com.mitezo.news.data.model.User;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;

/**
 * @describe 登录管理类
 */
public class LoginManager {

    public LoginDialog.LoginStatusListener loginCallback;
    private SharedPreferences prefs;
    private static LoginManager instance;
    private LoginInfo loginInfo;

    /**
     * Private, hence can be instantiated by {@link #getInstance(Context)}
     */
    private LoginManager(final Context context) {
        prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            // Keeping only the application context lets the singleton outlive any activity that
            // first asks for it.
            instance = new LoginManager(context.getApplicationContext());
        }
        return instance;
    }

    private void clearCookies() {
        CookieManager cm = CookieManager.getInstance();
        // removeAllCookies exists from Lollipop onward; older releases use the deprecated
        // synchronous call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.removeAllCookies(null);
        } else {
            cm.removeAllCookie();
        }
    }

    private void clearLoginInfo() {
        final SharedPreferences.Editor editor = prefs.edit();
        // clear wipes every key in the file, including user_info, and not just login_info.
        editor.clear();
        editor.apply();
        loginInfo = null;
    }

    private void loadLoginInfo() {
        try {
            String loginInfoJson = prefs.getString("login_info", "");
            // Only the length of the JSON is logged, not its contents.
            Logger.logInfo(instance, "登录信息：" + loginInfoJson.length());
            if (!TextUtils.isEmpty(loginInfoJson)) {
                // An empty store leaves any cached LoginInfo as it was, and a parse error is
                // logged and also changes nothing.
                loginInfo = GsonUtil.fromJson(loginInfoJson, LoginInfo.class);
            }
        } catch (Exception ex) {
            Logger.logError(this, ex);
        }

    }

    public User getUser() {
        if (loginInfo == null) {
            loadLoginInfo();
        }
        return loginInfo != null ? loginInfo.user : null;
    }

    /**
     * Parsed afresh on every call; no copy is kept in memory.
     */
    public com.mitezo.news.data.model.personal.User getPersonalUser() {
        String userJson = prefs.getString("user_info", "");
        if (!TextUtils.isEmpty(userJson)) {
            return GsonUtil.fromJson(userJson, com.mitezo.news.data.model.personal.User.class);
        }
        return null;
    }

    public void refreshLoginInfo() {
        loadLoginInfo();
    }

    public boolean isLoggedIn() {
        // Reads only the cached field and never loads from preferences, so it reports false until
        // getUser, getLoginInfo, refreshLoginInfo or login has filled it.
        return loginInfo != null && loginInfo.user != null;
    }

    /**
     * 登出操作
     */
    public void logout() {
        // When nothing is cached, nothing is cleared and no broadcast is sent.
        if (isLoggedIn()) {
            clearLoginInfo();
            clearCookies();

            final Intent intent = new Intent();
            intent.setAction("com.fuling.news.LoginManager.LOGOUT");
            LocalBroadcastHelper.send(intent);
        }
    }

    public void login(LoginInfo loginInfo) {
        if (loginInfo != null) {
            // Caching before saving makes isLoggedIn true at once, before the asynchronous apply
            // finishes.
            this.loginInfo = loginInfo;
            saveLoginInfo(this.loginInfo);
            Intent intent = new Intent();
            intent.setAction("com.fuling.news.LoginManager.LOGIN");
            LocalBroadcastHelper.send(intent);
        }
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("login_info", GsonUtil.toJson(loginInfo));
            editor.apply();
        }
    }

    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loadLoginInfo();
        }
        return loginInfo;
    }

    public void saveUser(User user) {
        if (user != null) {
            if (loginInfo == null) {
                loadLoginInfo();
            }
            // The whole LoginInfo is rewritten to preferences with the new user inside.
            loginInfo.user = user;
            saveLoginInfo(loginInfo);
        }
    }

    public void syncCookie(String url) {
        if (isLoggedIn() && ApiEndpoints.isApiHostUrl(url)) {
            // The session id is sent as the PHPSESSID cookie for the given URL; other hosts and
            // empty ids are skipped.
            String sessionId = loginInfo.user.sessionid;
            if (TextUtils.isEmpty(sessionId)) return;
            CookieManager cookieManager = CookieManager.getInstance();
            // Existing session cookies are removed first, so the new id replaces any older one.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(url, "PHPSESSID=" + sessionId);
            // flush persists the cookies on Lollipop and later, and older releases sync through
            // CookieSyncManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    public void saveUserInfo(com.mitezo.news.data.model.personal.User user) {
        if (user != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("user_info", GsonUtil.toJson(user));
            editor.apply();
        }
    }
}
