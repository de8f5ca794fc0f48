/*
 * Player error listener for VideoPageActivity that shows a loading-failure toast and hides the
 * cover view.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPageErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoPageActivity activity;

    VideoPageErrorListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        activity.showToastRes(R.string.player_loading_failure);
        activity.coverView.setVisibility(View.GONE);
        // Returning true reports the error to the player as handled.
        return true;
    }
}
