package com.mitezo.news.ui.ijkplayer;

import android.view.View;

/**
 * A tap on the end screen replays the video from the start and hides the end screen.
 */
class EndClickListener implements View.OnClickListener {
    final CustomMediaController controller;

    EndClickListener(CustomMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // 3 is the playing state, which hides the end screen.
        controller.setEnd(3);
        if (controller.mediaPlayer == null) {
            return;
        }
        controller.mediaPlayer.seekTo(0);
        if (!controller.mediaPlayer.isPlaying()) {
            controller.togglePlayPause();
        }
        controller.show();
    }
}
