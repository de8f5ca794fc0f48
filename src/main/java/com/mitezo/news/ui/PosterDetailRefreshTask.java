package com.mitezo.news.ui;

import com.mitezo.news.R;

/**
 * Posted when a pull-to-refresh starts offline: reports the network error and stops the spinner.
 */
class PosterDetailRefreshTask implements Runnable {
    final PosterDetailActivity activity;

    PosterDetailRefreshTask(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.network_error);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
