/*
 * Runnable for NoticeMeetingActivity that shows the refresh tip toast and stops the swipe-refresh
 * spinner.
 */
package com.mitezo.news.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;

class NoticeRefreshTask implements Runnable {
    final NoticeMeetingActivity activity;

    NoticeRefreshTask(NoticeMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.notice_meeting_refresh_tip);
        SwipeRefreshLayout refreshLayout = activity.refreshLayout;
        // Skips the spinner reset when the layout field is null.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
