/*
 * Delayed failure report for NoticeMyFansActivity: shows the network-unavailable toast and stops
 * the pull-to-refresh spinner, skipping the spinner when there is no refresh layout.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class StopRefreshRunnable implements Runnable {

    final NoticeMyFansActivity activity;

    StopRefreshRunnable(NoticeMyFansActivity noticeMyFansActivity) {
        activity = noticeMyFansActivity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.network_unavailable);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
