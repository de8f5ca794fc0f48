/*
 * Player error callback for ZhiboActivity: it shows a live-transfer error toast and hides the
 * cover layer. Returning true tells the player the error was handled.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LivePlayerErrorListener implements IMediaPlayer.OnErrorListener {
    final ZhiboActivity activity;

    LivePlayerErrorListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        activity.showToastRes(R.string.live_transfer_error);
        activity.coverLayer.setVisibility(View.GONE);
        return true;
    }
}
