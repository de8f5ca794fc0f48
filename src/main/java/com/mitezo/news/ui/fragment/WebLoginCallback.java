/*
 * Login outcome handler for the web view client. Success passes the user's id, phone, escaped
 * nickname and device id to the page's revelationid function, then calls fetchPage with the
 * fragment's homeUrl. A failed login does nothing.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.util.Log;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.DeviceUtil;

class WebLoginCallback implements LoginDialog.LoginStatusListener {
    final MediaWebViewFragment.WebClient handler;

    WebLoginCallback(MediaWebViewFragment.WebClient handler) {
        this.handler = handler;
    }

    @Override
    public void onLoginSuccess(Context context) {
        handler.fragment.mWebView.loadUrl("javascript:revelationid('" + LoginManager.getInstance(handler.fragment.getContext()).getUser().id + "','"
                + LoginManager.getInstance(handler.fragment.getContext()).getUser().phone + "','"
                + escapeJs(LoginManager.getInstance(handler.fragment.getContext()).getUser().nickname) + "','"
                + DeviceUtil.getDeviceId() + "')");

        Log.e("WebLoginCallback","------------------0"+handler.fragment.mWebView.getUrl());
        handler.fragment.fetchPage(handler.fragment.homeUrl);

    }

    @Override
    public void onLoginFailed() {

    }

    // 转义后再放入 JS 单引号字符串，避免昵称中的引号破坏脚本
    private static String escapeJs(Object value) {
        // Backslashes are escaped first so the ones added for quotes and line breaks are not
        // doubled; for example, O'Neil becomes O\'Neil, and null becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
