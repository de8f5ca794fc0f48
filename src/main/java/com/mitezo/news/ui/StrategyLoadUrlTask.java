/*
 * Runnable that fills StrategyPageActivity's pageParams map and loads the stored URL into its
 * webView with that map as extra headers. The device id is always added. The session id, user id,
 * phone and nickname are added whenever LoginManager reports a login.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;

class StrategyLoadUrlTask implements Runnable {
    final StrategyPageActivity activity;
    final String url;

    StrategyLoadUrlTask(StrategyPageActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.pageParams.put("devID", "" + DeviceUtil.getDeviceId());
        LoginManager loginManager = LoginManager.getInstance(activity);
        if (loginManager.isLoggedIn()) {
            activity.pageParams.put("sessionid", loginManager.getUser().sessionid);
            activity.pageParams.put("uid", loginManager.getUser().id);
            // The empty-string prefix turns a null phone or nickname into the text "null".
            activity.pageParams.put("telephone", "" + loginManager.getUser().phone);
            activity.pageParams.put("nickname", "" + loginManager.getUser().nickname);
            Logger.logError("phoneNum",loginManager.getUser().phone+"");
        }
        activity.webView.loadUrl(url, activity.pageParams);
    }
}
