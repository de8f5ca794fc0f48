/*
 * Handles a tap on the splash ad: it reports the ad as read, then launches MainActivity with the
 * ad's cid, type, href and title when status is 1. Otherwise, if the ad has a url, it cancels the
 * pending skip and main tasks and opens that url in a web page. The splash screen finishes after
 * either jump.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.manager.ArticleReadReporter;

/**
 * 开屏点击监听
 */
class SplanOpenClickListener implements View.OnClickListener {
    final SplanActivity activity;

    SplanOpenClickListener(SplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArticleReadReporter.reportRead(activity.splashAd.id);
        if(activity.splashAd.status == 1) {
            MainActivity.launch(activity, activity.splashAd.cid, activity.splashAd.type, activity.splashAd.href, activity.splashAd.title);
            activity.finish();
            return;
        } else if(activity.splashAd != null && !TextUtils.isEmpty(activity.splashAd.url)) {
            activity.taskScheduler.removeCallbacks(activity.skipTask);
            activity.taskScheduler.removeCallbacks(activity.mainTask);
            CusWebViewActivity.openPage(activity, activity.splashAd.url, activity.splashAd.name);
            activity.finish();
        }
    }
}
