package com.mitezo.news.ui;

import android.view.View;

/**
 * Despite the name, a tap here runs the activity's back handling.
 */
class VideoPageRetryListener implements View.OnClickListener {
    final VideoPageActivity activity;

    VideoPageRetryListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
