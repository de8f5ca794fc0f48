/*
 * On a media player error, shows a try-again toast and hides the second loading view so it does
 * not stay visible.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class DemandErrorListener implements IMediaPlayer.OnErrorListener {
    final DemandDetailActivity activity;

    DemandErrorListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        this.activity.showToastRes(R.string.handle_try_again);
        this.activity.loadingView2.setVisibility(View.GONE);
        // Returning true tells the player the error has been handled.
        return true;
    }
}
