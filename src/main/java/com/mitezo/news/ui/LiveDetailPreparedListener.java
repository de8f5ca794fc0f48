/*
 * Runs once the live player is prepared and hides both the cover view and the fullscreen button of
 * LiveDetailActivity.
 */
package com.mitezo.news.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LiveDetailPreparedListener implements IMediaPlayer.OnPreparedListener {
    final LiveDetailActivity activity;

    LiveDetailPreparedListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.coverView.setVisibility(View.GONE);
        activity.fullscreenButton.setVisibility(View.GONE);
    }
}
