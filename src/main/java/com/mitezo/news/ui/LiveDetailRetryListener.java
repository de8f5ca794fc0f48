package com.mitezo.news.ui;

import android.view.View;

/**
 * A tap here runs the activity's loading-cancelled path.
 */
class LiveDetailRetryListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    LiveDetailRetryListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLoadingCancelled();
    }
}
