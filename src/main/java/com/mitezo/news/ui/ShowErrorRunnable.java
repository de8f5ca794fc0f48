package com.mitezo.news.ui;

import com.mitezo.news.R;

/**
 * Posted while offline: stops the refresh spinner, tells the user and shows the error state,
 * which appears only while the list is empty.
 */
class ShowErrorRunnable implements Runnable {
    final NoticePoliticsActivity activity;

    ShowErrorRunnable(NoticePoliticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.showToastRes(R.string.toast_network_unavailable);
        activity.showErrorState();
    }
}
