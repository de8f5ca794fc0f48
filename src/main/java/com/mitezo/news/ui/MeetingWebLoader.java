/*
 * Loads a URL into the meeting web view with the activity's shared extra-header map, which it
 * updates before each load.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;

class MeetingWebLoader implements Runnable
{
    final MeetingWebViewActivity activity;
    final String url;

    MeetingWebLoader(MeetingWebViewActivity activity, String url)
    {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run()
    {
        // Appending "" makes the device id a string, so a null id is sent as the text "null".
        activity.extraHeaders.put("devID", (new StringBuilder()).append(DeviceUtil.getDeviceId()).append("").toString());
        LoginManager loginmanager = LoginManager.getInstance(activity);
        // Session headers are added only when logged in, for a page on the API host; entries from
        // an earlier logged-in load are removed from the shared map otherwise.
        if (loginmanager.isLoggedIn() && ApiEndpoints.isApiHostUrl(url))
        {
            activity.extraHeaders.put("sessionid", loginmanager.getUser().sessionid);
            activity.extraHeaders.put("uid", loginmanager.getUser().id);
            // Phone and nickname pass through StringBuilder, so null values become the text
            // "null"; sessionid and uid are put as they are.
            activity.extraHeaders.put("telephone", (new StringBuilder()).append(loginmanager.getUser().phone).append("").toString());
            activity.extraHeaders.put("nickname", (new StringBuilder()).append(loginmanager.getUser().nickname).append("").toString());
        }
        else
        {
            activity.extraHeaders.remove("sessionid");
            activity.extraHeaders.remove("uid");
            activity.extraHeaders.remove("telephone");
            activity.extraHeaders.remove("nickname");
        }
        // The same map object is passed in, and its contents stay on the activity for the next
        // load.
        activity.webView.loadUrl(url, activity.extraHeaders);
    }
}
