/*
 * Button handler that switches the live-video screen between portrait and landscape.
 */
package com.mitezo.news.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
    final ZhiboActivity activity;

    OrientationToggleListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until a live player exists.
        if (activity.livePlayer == null)
            return;
        // Only exact SCREEN_ORIENTATION_LANDSCAPE counts as landscape. Any other requested value,
        // including unspecified, switches the screen to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
