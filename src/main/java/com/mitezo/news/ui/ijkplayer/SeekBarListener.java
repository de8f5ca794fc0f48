package com.mitezo.news.ui.ijkplayer;

import android.widget.SeekBar;

/**
 * The progress bar runs from 0 to 1000. While the user drags, the progress refresh stops and the
 * player seeks to the matching position; on release the refresh starts again.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private static final int SHOW_PROGRESS = 2;

    final CustomMediaController controller;

    SeekBarListener(CustomMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // A one-hour timeout keeps the controls up while dragging.
        controller.show(3600000);
        controller.dragging = true;
        controller.handler.removeMessages(SHOW_PROGRESS);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser || controller.mediaPlayer == null) {
            return;
        }
        // 250 of 1000 on a 120000 ms video seeks to 30000 ms.
        long duration = controller.mediaPlayer.getDuration();
        int newPosition = (int) (duration * progress / 1000L);
        controller.mediaPlayer.seekTo(newPosition);
        if (controller.positionView != null) {
            controller.positionView.setText(controller.formatTime(newPosition));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        controller.dragging = false;
        controller.updateProgress();
        controller.updatePlayPauseButton();
        // show() also restarts the progress refresh.
        controller.show();
    }
}
