package com.mitezo.news;

import android.content.Intent;

import com.mitezo.news.manager.LocalBroadcastHelper;
import com.mitezo.news.util.Logger;

class ForegroundNotifier implements ForegroundDetector.ForegroundListener {
    final MyApplication app;

    ForegroundNotifier(MyApplication application) {
        app = application;
    }

    @Override
    public void onEnterBackground() {
        Logger.logError("当前程序切换到后台");
        // The countdown starts 100 ms after the app goes to background.
        app.mHandler.postDelayed(app.mRunnable, 100);
    }

    @Override
    public void onEnterForeground() {
        Logger.logError("当前程序切换到前台");
        // Stops the countdown and resets it. The "fresh" broadcast goes out only if the countdown
        // ran out while in background.
        app.mHandler.removeCallbacks(app.mRunnable);
        app.mTime = 300;
        if (app.isFresh) {
            Intent intent = new Intent();
            intent.setAction("fresh");
            LocalBroadcastHelper.send(intent);
        }
    }
}
