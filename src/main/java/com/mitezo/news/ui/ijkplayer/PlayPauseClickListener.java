package com.mitezo.news.ui.ijkplayer;

import android.view.View;

/**
 * The play/pause button: toggles playback and keeps the controls up for another timeout.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final CustomMediaController controller;

    PlayPauseClickListener(CustomMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.togglePlayPause();
        controller.show();
    }
}
