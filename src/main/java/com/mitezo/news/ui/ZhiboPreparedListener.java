/*
 * When the live player is prepared, it hides the controller's loading indicator and shows the
 * controller.
 */
package com.mitezo.news.ui;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ZhiboPreparedListener implements IMediaPlayer.OnPreparedListener {
    final ZhiboActivity activity;
    ZhiboPreparedListener(ZhiboActivity activity) { this.activity = activity; }
    @Override
    public void onPrepared(IMediaPlayer mp) {
        activity.mediaController.hideLoading();
        activity.mediaController.show();
    }
}
