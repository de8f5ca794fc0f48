package com.mitezo.news.ui;

import android.view.View;

/**
 * A tap here runs the activity's back handling.
 */
class VideoPageBackListener implements View.OnClickListener {
    final VideoPageActivity activity;

    VideoPageBackListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
