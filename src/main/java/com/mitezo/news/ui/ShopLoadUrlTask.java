/*
 * Runnable that fills ShopWebViewActivity's extraHeaders map from DeviceUtil and LoginManager. It
 * then loads the stored URL into the activity's webView with that map.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;

class ShopLoadUrlTask implements Runnable {
    final ShopWebViewActivity activity;
    final String url;

    ShopLoadUrlTask(ShopWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // devID is always sent; the user fields below are added only when logged in, for a page on
        // the API host.
        activity.extraHeaders.put("devID", "" + DeviceUtil.getDeviceId());
        LoginManager loginManager = LoginManager.getInstance(activity);
        if (loginManager.isLoggedIn() && ApiEndpoints.isApiHostUrl(url)) {
            activity.extraHeaders.put("sessionid", loginManager.getUser().sessionid);
            activity.extraHeaders.put("uid", loginManager.getUser().id);
            // The empty-string prefix turns any value into text; a null phone or nickname becomes
            // the string "null".
            activity.extraHeaders.put("telephone", "" + loginManager.getUser().phone);
            activity.extraHeaders.put("nickname", "" + loginManager.getUser().nickname);
            Logger.logError("phoneNum",loginManager.getUser().phone+"");

        }
        // The map passed to loadUrl is sent as extra HTTP request headers for this page load.
        activity.webView.loadUrl(url, activity.extraHeaders);
    }
}
