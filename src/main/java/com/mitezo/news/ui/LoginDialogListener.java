/*
 * After a login made through the login dialog on the in-app browser, pushes the user's id, phone,
 * nickname and device id into the current page by calling its revelationid script function, then
 * reloads the page data. jsString quotes each value so it can sit inside that script URL. A failed
 * login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.util.Log;

import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.util.DeviceUtil;

class LoginDialogListener implements LoginDialog.LoginStatusListener {
    final CusWebViewActivity.BrowserWebViewClient holder;

    LoginDialogListener(CusWebViewActivity.BrowserWebViewClient holder) {
        this.holder = holder;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // The script call runs first, on whatever page is loaded at that moment, and only then is
        // the page data requested again.
        holder.activity.webView.loadUrl("javascript:revelationid(" + jsString(holder.activity.userManager.getUser().id) + "," + jsString(holder.activity.userManager.getUser().phone) +
                "," + jsString(holder.activity.userManager.getUser().nickname) + "," + jsString(DeviceUtil.getDeviceId()) + ")");
        Log.e("LoginDialogListener", "------------------0" + holder.activity.webView.getUrl());
        holder.activity.requestWebData(holder.activity.url);
    }

    @Override
    public void onLoginFailed() {
    }

    private static String jsString(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('\'').toString();
    }
}
