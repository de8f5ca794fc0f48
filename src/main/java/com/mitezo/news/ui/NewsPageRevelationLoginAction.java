package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.ui.view.LoginDialog;

// 登陆成功后 重新加载页面
class NewsPageRevelationLoginAction implements LoginDialog.LoginStatusListener {
    /**
     * After login, passes the user's id, phone, nickname and device id to the page script, then
     * reloads the page URL, as the logged-in branch does.
     */
    final NewsPageActivity.PageWebViewClient outer;

    NewsPageRevelationLoginAction(NewsPageActivity.PageWebViewClient client) {
        outer = client;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // Each value is placed inside single quotes in a javascript: URL; the nickname goes
        // through escapeJs so a quote in it cannot end the string early.
        outer.activity.webView.loadUrl("javascript:revelationid('" + outer.activity.userManager.getUser().id + "'," + "'" + outer.activity.userManager.getUser().phone + "'," + "'" + escapeJs(outer.activity.userManager.getUser().nickname) + "'," + "'" + DeviceUtil.getDeviceId() + "')");
        outer.activity.loadPage(outer.activity.webView.getUrl());
    }

    @Override
    public void onLoginFailed() {

    }

    // 转义反斜杠和单引号，避免昵称破坏脚本字符串
    private static String escapeJs(String value) {
        // A null nickname stays null and is concatenated as the text "null".
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the added backslashes are not
        // doubled again; e.g. a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
