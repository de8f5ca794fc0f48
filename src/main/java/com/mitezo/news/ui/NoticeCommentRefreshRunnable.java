/*
 * Reports a failed refresh on the comment notice screen: shows a toast and stops the
 * pull-to-refresh spinner if the layout exists.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class NoticeCommentRefreshRunnable implements Runnable {
    final NoticeCommentActivity activity;
    NoticeCommentRefreshRunnable(NoticeCommentActivity noticeCommentActivity) {
        this.activity=noticeCommentActivity;
    }
    @Override
    public void run() {
        activity.showToastRes(R.string.refresh_failed);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
