package com.mitezo.news.ui;

import android.view.View;

/**
 * A tap here runs the activity's back handling.
 */
class LiveBackClickListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    LiveBackClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
