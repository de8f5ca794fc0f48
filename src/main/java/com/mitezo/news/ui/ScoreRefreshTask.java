/*
 * Reports a network error on ScoreListActivity: it shows a toast, stops the refresh spinner when
 * refreshLayout exists, and clears the adapter's error flag.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class ScoreRefreshTask implements Runnable {
    final ScoreListActivity activity;

    ScoreRefreshTask(ScoreListActivity scoreListActivity) {
        this.activity = scoreListActivity;
    }

    @Override
    public void run() {
        this.activity.showToastRes(R.string.network_error);
        if (this.activity.refreshLayout != null) {
            this.activity.refreshLayout.setRefreshing(false);
        }
        this.activity.adapter.setHasError(false);
    }
}
