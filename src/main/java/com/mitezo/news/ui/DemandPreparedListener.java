/*
 * Once the player has prepared its media, hides both the second loading view and the fullscreen
 * button of DemandDetailActivity.
 */
package com.mitezo.news.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class DemandPreparedListener implements IMediaPlayer.OnPreparedListener {
    final DemandDetailActivity activity;

    DemandPreparedListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        this.activity.loadingView2.setVisibility(View.GONE);
        this.activity.fullscreenButton.setVisibility(View.GONE);
    }
}
