/*
 * Loads a URL into the activity's web view as a Runnable, passing the activity's shared
 * extraParams map with the load. Device id and version are always written to that map first. For a
 * logged-in user on an API-host URL, the user's session and profile fields are added too, and the
 * session id is appended to the URL.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;

class WebUrlLoader implements Runnable {
    final CusWebViewActivity webActivity;
    final String url;

    WebUrlLoader(CusWebViewActivity webActivity, String url) {
        this.webActivity = webActivity;
        this.url = url;
    }

    @Override
    public void run() {
        // Appending "" makes each value a String, so a null becomes "null".
        webActivity.extraParams.put("devID", DeviceUtil.getDeviceId() + "");
        webActivity.extraParams.put("version", DeviceUtil.getVersionName() + "");
        LoginManager manager = LoginManager.getInstance(webActivity);
        // User fields are added only for API-host URLs.
        if (manager.isLoggedIn() && ApiEndpoints.isApiHostUrl(url)) {
            webActivity.extraParams.put("sessionid", manager.getUser().sessionid);
            webActivity.extraParams.put("uid", manager.getUser().id);
            webActivity.extraParams.put("telephone", manager.getUser().phone + "");
            webActivity.extraParams.put("nickname", manager.getUser().nickname + "");
            // The separator depends on an existing query, e.g. "p?x=1" becomes "p?x=1&sessionid=S"
            // and "p" becomes "p?sessionid=S".
            if (url.contains("?")) {
                webActivity.webView.loadUrl(url + "&sessionid=" + manager.getUser().sessionid, webActivity.extraParams);
            } else {
                webActivity.webView.loadUrl(url + "?sessionid=" + manager.getUser().sessionid, webActivity.extraParams);
            }
        } else {
            webActivity.webView.loadUrl(url, webActivity.extraParams);
        }
    }
}
