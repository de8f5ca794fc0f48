/*
 * Click handler that switches VideoPageActivity between requested landscape and portrait
 * orientation, and does nothing while the activity has no videoView.
 */
package com.mitezo.news.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

class VideoOrientationToggleListener implements View.OnClickListener {
    final VideoPageActivity activity;

    VideoOrientationToggleListener(VideoPageActivity videoPageActivity) {
        activity = videoPageActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView == null) return;

        // Any requested orientation other than landscape, including unspecified or sensor values,
        // switches to landscape. Only an explicit landscape request goes back to portrait.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
