/*
 * Handles live-player errors: it shows a toast, hides the overlay, restarts the player if one
 * exists, and clears showingSecondary.
 */
package com.mitezo.news.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.mitezo.news.R;

class ZhiboErrorListener implements IMediaPlayer.OnErrorListener {
    final ZhiboActivity activity;
    ZhiboErrorListener(ZhiboActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int i, int i1) {
        activity.showToastRes(R.string.live_play_error);
        activity.overlayLayout.setVisibility(View.GONE);
        if (activity.livePlayer != null) {
            activity.livePlayer.start();
        }
        activity.showingSecondary = false;

        // Following the MediaPlayer listener convention, returning true marks the error as
        // handled.
        return true;
    }
}
