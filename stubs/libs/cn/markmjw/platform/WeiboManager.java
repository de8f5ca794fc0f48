/*
 * Stand-in for WeiboManager of the markmjw platform library (social login and share), which no
 * registry here serves. The Weibo client is not reached from here, so nothing is sent.
 */
package cn.markmjw.platform;

import android.app.Activity;
import android.util.Log;

public class WeiboManager {
    private static final String TAG = "WeiboManager";

    private static WeiboManager sInstance;

    private WeiboManager() {
    }

    public static synchronized WeiboManager getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new WeiboManager();
        }
        return sInstance;
    }

    public void sendMessage(Activity activity, ShareModel model) {
        Log.w(TAG, "Weibo is not installed; nothing shared: " + (model == null ? null : model.getShareUrl()));
    }
}
