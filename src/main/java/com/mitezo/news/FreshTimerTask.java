package com.mitezo.news;

// 后台每秒倒计时一次，计满后标记回到前台时需要刷新
class FreshTimerTask implements Runnable {
    final MyApplication app;

    FreshTimerTask(MyApplication application) {
        app = application;
    }

    @Override
    public void run() {
        // Posts itself again each second while mTime is not negative. At -1 isFresh is set and no
        // further run is posted.
        if (app.mTime >= 0) {
            app.isFresh = false;
            app.mHandler.postDelayed(app.mRunnable, 1000);
            app.mTime--;
            if (app.mTime < 0) app.isFresh = true;
        } else {
            // A run that starts with mTime already negative resets it to 300.
            app.isFresh = true;
            app.mTime = 300;
        }
    }
}
