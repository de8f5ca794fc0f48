/*
 * Hides the full-screen video's cover image once the media player reports that it is prepared.
 */
package com.mitezo.news.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPageFullScreenPreparedListener implements IMediaPlayer.OnPreparedListener {

    final VideoPageFullScreenActivity activity;

    VideoPageFullScreenPreparedListener( VideoPageFullScreenActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onPrepared( IMediaPlayer mediaPlayer ) {
        activity.coverView.setVisibility( View.GONE );
    }
}
