package com.mitezo.news.ui.ijkplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message loop of CustomMediaController: 1 hides the controls after their timeout, 2 refreshes
 * the progress and time views and repeats about once a second while the controls are showing and
 * the video plays.
 */
class ControllerHandler extends Handler {
    private static final int AUTO_HIDE = 1;
    private static final int SHOW_PROGRESS = 2;

    final CustomMediaController controller;

    ControllerHandler(CustomMediaController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case AUTO_HIDE:
            controller.hide();
            break;
        case SHOW_PROGRESS:
            int position = controller.updateProgress();
            if (!controller.dragging && controller.showing && controller.mediaPlayer != null
                    && controller.mediaPlayer.isPlaying()) {
                // The next refresh lands on the next whole second of the video, e.g. 400 ms after
                // a position of 12600 ms.
                sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000 - (position % 1000));
            }
            break;
        default:
            break;
        }
    }
}
