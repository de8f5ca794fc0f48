/*
 * Copies the live item's title into the media controller; activity.liveDetail must already be set,
 * as LiveDetailRequest does on success.
 */
package com.mitezo.news.ui;

class LiveDetailTitleRunnable implements Runnable {
    final LiveDetailActivity activity;

    LiveDetailTitleRunnable(LiveDetailActivity liveDetailActivity) {
        this.activity=liveDetailActivity;
    }

    @Override
    public void run() {
        this.activity.mediaController.setTitle(this.activity.liveDetail.getTitle());
    }
}
