/*
 * Click listener that switches ZhiboActivity's requested screen orientation between landscape and
 * portrait.
 */
package com.mitezo.news.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

class ZhiboOrientationListener implements View.OnClickListener {
    final ZhiboActivity activity;

    ZhiboOrientationListener(ZhiboActivity zhiboActivity) {
        this.activity = zhiboActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.livePlayer != null) {
            // Each tap swaps between landscape and portrait. Taps do nothing until livePlayer exists.
            if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // Any requested orientation other than landscape, unspecified included, ends up
                // here and becomes landscape.
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
