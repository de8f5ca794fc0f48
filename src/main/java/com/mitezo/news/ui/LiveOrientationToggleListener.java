package com.mitezo.news.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * Switches LiveDetailActivity between landscape and portrait on each click.
 */
class LiveOrientationToggleListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    LiveOrientationToggleListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a playerView the click does nothing.
        if (activity.playerView == null) {
            return;
        }
        // Only an exact landscape request flips to portrait; any other requested value, such as
        // unspecified, goes to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
