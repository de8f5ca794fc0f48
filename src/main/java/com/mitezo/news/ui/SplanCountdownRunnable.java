/*
 * Shows the splash skip countdown. Each run displays the remaining seconds and decrements them. It
 * then posts activity.mainTask a second later, or calls goToMain once the count falls below zero.
 */
package com.mitezo.news.ui;

import android.view.View;

/**
 * 开屏倒数
 */
class SplanCountdownRunnable implements Runnable {
    final SplanActivity activity;
    int remainingSeconds;

    SplanCountdownRunnable(SplanActivity activity) {
        this.activity = activity;
        // keep is raised to at least 3; keep 1 gives 3, keep 5 gives 5.
        remainingSeconds = activity.splashAd.keep >= 3 ? activity.splashAd.keep : 3;
    }

    @Override
    public void run() {
        activity.mJumpADtxt.setVisibility(View.VISIBLE);
        activity.mJumpADtxt.setText("跳过 "+remainingSeconds+"s");
        remainingSeconds--;
        if(remainingSeconds >= 0) {
            activity.taskScheduler.postDelayed(activity.mainTask, 1000L);
        } else {
            activity.goToMain();
        }
    }
}
