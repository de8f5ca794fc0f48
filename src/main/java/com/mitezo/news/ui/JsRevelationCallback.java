package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.DeviceUtil;

/**
 * After login, hands the user's id, phone, nickname and device id to the page's revelationid()
 * and reports the page, as the logged-in branch of xmnews://get/user does.
 */
class JsRevelationCallback implements LoginDialog.LoginStatusListener {
    final StrategyPageActivity.PageWebViewClient client;

    JsRevelationCallback(StrategyPageActivity.PageWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onLoginSuccess(Context context) {
        StrategyPageActivity activity = client.activity;
        String strUrl = "javascript:revelationid('" + activity.userManager.getUser().id + "','" + activity.userManager.getUser().phone + "','" + jsEscape(activity.userManager.getUser().nickname) + "','" + DeviceUtil.getDeviceId() + "')";
        activity.webView.loadUrl(strUrl);
        activity.reportPageUrl(activity.webView.getUrl());
    }

    @Override
    public void onLoginFailed() {
    }

    static String jsEscape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        return sb.toString();
    }
}
