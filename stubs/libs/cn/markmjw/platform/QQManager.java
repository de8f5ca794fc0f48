/*
 * Stand-in for QQManager of the markmjw platform library (social login and share), which no
 * registry here serves. The QQ client is not reached from here, so QQ reports as not installed and
 * the app shows its own message for that case; nothing is shared. The listener arguments are the
 * QQ SDK's UI listener, which this stand-in never calls, so they are taken as plain objects.
 */
package cn.markmjw.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class QQManager {
    private static final String TAG = "QQManager";

    private static QQManager sInstance;

    private QQManager() {
    }

    public static synchronized QQManager getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new QQManager();
        }
        return sInstance;
    }

    /**
     * The QQ client is never reached from this stand-in, so it counts as not installed.
     */
    public static boolean isInstalled(Context context) {
        return false;
    }

    public void shareToQQWithNetworkImage(Activity activity, String title, String summary, String targetUrl,
                                          String imageUrl, Object listener) {
        Log.w(TAG, "QQ is not installed; nothing shared: " + targetUrl);
    }

    public void shareToQQWithImage(Activity activity, String localPath) {
        Log.w(TAG, "QQ is not installed; nothing shared: " + localPath);
    }

    public void shareToQzoneWithNetWorkImages(Activity activity, String title, String summary, String targetUrl,
                                              ArrayList<String> imageUrls, Object listener) {
        Log.w(TAG, "QQ is not installed; nothing shared to Qzone: " + targetUrl);
    }
}
