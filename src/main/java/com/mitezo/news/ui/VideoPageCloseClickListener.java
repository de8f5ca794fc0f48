/*
 * Finishes the video page activity when its view is clicked, closing the screen.
 */
package com.mitezo.news.ui;

import android.view.View;

class VideoPageCloseClickListener implements View.OnClickListener {
    final VideoPageActivity activity;

    VideoPageCloseClickListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
