/*
 * After a successful login from the meeting page, passes the user's id, phone, nickname and device
 * id to the page's revelationid JavaScript function. It then has the activity fetch data for the
 * web view's current URL. A failed login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.DeviceUtil;

class RevelationLoginCallback implements LoginDialog.LoginStatusListener {
    final MeetingWebViewActivity.MeetingWebViewClient holder;

    RevelationLoginCallback(MeetingWebViewActivity.MeetingWebViewClient holder) {
        this.holder = holder;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // The nickname goes through escapeJs because it is placed inside a single-quoted
        // JavaScript string.
        holder.activity.webView.loadUrl("javascript:revelationid('" + holder.activity.userManager.getUser().id + "','" + holder.activity.userManager.getUser().phone + "','" + escapeJs(holder.activity.userManager.getUser().nickname) + "','" + DeviceUtil.getDeviceId() + "')");
        holder.activity.fetchData(holder.activity.webView.getUrl());
    }

    @Override
    public void onLoginFailed() {
        //no-op
    }

    // Escapes characters that would end a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null nickname stays null and is concatenated into the script as the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
