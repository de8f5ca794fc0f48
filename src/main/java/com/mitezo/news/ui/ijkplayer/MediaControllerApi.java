package com.mitezo.news.ui.ijkplayer;

import android.view.View;
import android.widget.MediaController;

/**
 * What IjkVideoView needs from its control bar. Both the framework-based AndroidMediaController
 * and the custom CustomMediaController family implement it.
 */
public interface MediaControllerApi {

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();

    /**
     * Told the player state (IjkVideoView's STATE_* values); 3 is playing, which hides an end
     * screen, and any other value shows it.
     */
    void setEnd(int playerStatus);
}
