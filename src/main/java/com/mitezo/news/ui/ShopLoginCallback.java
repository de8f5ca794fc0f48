/*
 * After a successful login, calls the page's revelationid JavaScript function with the user's id,
 * phone and nickname and the device id, then calls fetchPageInfo with the WebView's current URL. A
 * failed login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.DeviceUtil;

class ShopLoginCallback implements LoginDialog.LoginStatusListener {
    final ShopWebViewActivity.WebViewDelegate owner;

    ShopLoginCallback(ShopWebViewActivity.WebViewDelegate webViewDelegate) {
        owner = webViewDelegate;
    }

    @Override
    public void onLoginSuccess(Context context) {
        owner.activity.webView.loadUrl("javascript:revelationid('" + escapeJs(owner.activity.userManager.getUser().id) + "','" + escapeJs(owner.activity.userManager.getUser().phone) + "','" + escapeJs(owner.activity.userManager.getUser().nickname) + "','" + escapeJs(DeviceUtil.getDeviceId()) + "')");
        owner.activity.fetchPageInfo(owner.activity.webView.getUrl());
    }

    @Override
    public void onLoginFailed() {
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(Object value) {
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled, and a null value becomes the text "null". Example: it's becomes it\'s.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
