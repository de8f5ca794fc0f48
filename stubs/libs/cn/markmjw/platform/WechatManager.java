/*
 * Stand-in for WechatManager of the markmjw platform library (social login and share), which no
 * registry here serves. The WeChat client is not reached from here, so WeChat reports as not
 * installed and not supporting timeline shares, and the app shows its own message for that case;
 * nothing is sent. zoomOut scales a thumbnail down as the share would need.
 */
package cn.markmjw.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

public class WechatManager {
    private static final String TAG = "WechatManager";
    /** Longest side, in pixels, of a share thumbnail. */
    private static final int THUMB_SIZE = 150;

    private static WechatManager sInstance;

    private WechatManager() {
    }

    public static synchronized WechatManager getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new WechatManager();
        }
        return sInstance;
    }

    /**
     * The WeChat client is never reached from this stand-in, so it counts as not installed.
     */
    public boolean isInstalled() {
        return false;
    }

    /**
     * Timeline shares need the WeChat client, which is not reached here.
     */
    public boolean isSupported() {
        return false;
    }

    public void sendFriend(String title, String description, String url, Bitmap thumbnail) {
        Log.w(TAG, "WeChat is not installed; nothing shared to a friend: " + url);
    }

    public void sendTimeLine(String title, String description, String url, Bitmap thumbnail) {
        Log.w(TAG, "WeChat is not installed; nothing shared to the timeline: " + url);
    }

    /**
     * Scales the bitmap so that its longer side is at most 150 px, keeping the aspect ratio; a
     * smaller bitmap is returned as it is.
     */
    public Bitmap zoomOut(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= THUMB_SIZE) {
            return bitmap;
        }
        float scale = (float) THUMB_SIZE / longer;
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
