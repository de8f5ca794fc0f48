/*
 * Runnable for NoticeCityHeadActivity that shows a timeout toast and stops the pull-to-refresh
 * spinner.
 */
package com.mitezo.news.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;

class NoticeCityHeadRefreshTask implements Runnable {
    final NoticeCityHeadActivity activity;

    NoticeCityHeadRefreshTask(NoticeCityHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.toast_error_timeout);
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        // The spinner is stopped only when refreshLayout is non-null.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
