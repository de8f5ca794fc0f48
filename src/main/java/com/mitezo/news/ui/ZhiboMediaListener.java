/*
 * Play and pause listener for the live-video controller. Starting playback hides the cover image,
 * and pausing does nothing.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.ui.ijkplayer.CustomMediaController;

class ZhiboMediaListener implements CustomMediaController.PlayPauseListener {
    final ZhiboActivity activity;

    ZhiboMediaListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay() {
        activity.coverImage.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {

    }
}
