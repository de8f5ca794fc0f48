/*
 * Player error listener for the full-screen video activity. It shows the encoding-error toast and
 * hides the cover view.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.Toast;

import com.mitezo.news.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoPageFullScreenActivity activity;

    VideoErrorListener(VideoPageFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Toast.makeText(activity, R.string.view_video_error_encoding, Toast.LENGTH_SHORT).show();
        activity.coverView.setVisibility(View.GONE);
        // Returning true reports the error to the player as handled.
        return true;
    }
}
