package com.mitezo.news.ui;

import com.mitezo.news.R;

/**
 * Stops the refresh spinner and confirms with a toast; refreshLayout may be null.
 */
class NoticeLoveRefreshTask implements Runnable {
    final NoticeLoveActivity activity;

    NoticeLoveRefreshTask(NoticeLoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.message_refresh_completed);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
