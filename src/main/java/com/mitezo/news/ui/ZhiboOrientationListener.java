package com.mitezo.news.ui;

import android.view.View;

class ZhiboOrientationListener implements View.OnClickListener {
    final ZhiboActivity activity;

    ZhiboOrientationListener(ZhiboActivity zhiboActivity) {
        this.activity = zhiboActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.livePlayer != null) {
            // Orientation 0 is landscape and 1 is portrait in ActivityInfo, so each tap swaps
            // between them. Taps do nothing until livePlayer exists.
            if (this.activity.getRequestedOrientation() == 0) {
                this.activity.setRequestedOrientation(1);
            } else {
                this.activity.setRequestedOrientation(0);
            }
        }
    }
}
