/*
 * Once the video player is prepared, hides the cover view and the close button of
 * VideoPageActivity.
 */
package com.mitezo.news.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPagePreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoPageActivity activity;

    VideoPagePreparedListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.coverView.setVisibility(View.GONE);
        activity.closeButton.setVisibility(View.GONE);
    }
}
