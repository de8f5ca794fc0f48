package com.mitezo.news.ui;

/**
 * Posted when the network is unavailable on the fans screen: shows the offline message and stops
 * the spinner.
 */
class StopRefreshRunnable implements Runnable {

    final NoticeMyFansActivity activity;

    StopRefreshRunnable(NoticeMyFansActivity noticeMyFansActivity) {
        activity = noticeMyFansActivity;
    }

    @Override
    public void run() {
        activity.showToastRes(2131689841);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
