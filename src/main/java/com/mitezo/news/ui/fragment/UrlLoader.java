/*
 * Loads the given URL into the fragment's web view, first putting the device id and version name
 * into the fragment's shared extraParams map, which goes with the load; for a logged-in user and
 * an API host URL it also adds session and profile entries and appends the session id to the URL.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;

class UrlLoader implements Runnable {
  final String url;
  final MediaWebViewFragment fragment;

  UrlLoader(MediaWebViewFragment self, String url) {
    this.fragment = self;
    this.url = url;
  }

  @Override
  public void run() {
    // Concatenating with "" turns a null result into the text "null".
    fragment.extraParams.put("devID", DeviceUtil.getDeviceId() + "");
    fragment.extraParams.put("version", DeviceUtil.getVersionName() + "");
    LoginManager loginManager = LoginManager.getInstance(fragment.getContext());
    if (loginManager.isLoggedIn() && ApiEndpoints.isApiHostUrl(url)) {
      fragment.extraParams.put("sessionid", loginManager.getUser().sessionid);
      fragment.extraParams.put("uid", loginManager.getUser().id);
      fragment.extraParams.put("telephone", loginManager.getUser().phone + "");
      fragment.extraParams.put("nickname", loginManager.getUser().nickname + "");
      // A URL with a query already gets "&", e.g. "a?x=1" becomes "a?x=1&sessionid=S"; otherwise
      // "?" starts one.
      if (url.contains("?")) {
        fragment.mWebView.loadUrl(url + "&sessionid=" + loginManager.getUser().sessionid,
        fragment.extraParams);
      } else {
        fragment.mWebView.loadUrl(url + "?sessionid=" + loginManager.getUser().sessionid,
        fragment.extraParams);
      }

    } else {
      fragment.mWebView.loadUrl(url, fragment.extraParams);
    }
  }
}
