/*
 * Handles the splash timer message for SplanActivity. Message 1 unblocks the back key and then
 * either shows the splash ad or goes to the main screen.
 */
package com.mitezo.news.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.util.NetworkUtils;

class SplashHandler extends Handler {
    final SplanActivity activity;

    SplashHandler(SplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.backBlocked = false;
                // The ad is shown only when the device is online and splashAd has a non-empty
                // image; offline, or with no ad, it goes straight to main. Other message codes are
                // ignored.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (activity.splashAd != null && activity.splashAd.image != null
                            && !TextUtils.isEmpty(activity.splashAd.image)) {
                        activity.showSplashAd();
                        activity.mContent.setVisibility(View.VISIBLE);
                    } else {
                        activity.goToMain();
                    }
                } else {
                    activity.goToMain();
                }
                break;
            default:
                break;
        }
    }
}
