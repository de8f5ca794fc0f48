package com.mitezo.news.ui.ijkplayer;

/**
 * Posted by showAndAutoHide in sticky mode: hides the controls half a second later (a sticky
 * controller keeps its title while hiding).
 */
class HideRunnable implements Runnable {
    final CustomMediaController controller;

    HideRunnable(CustomMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.hide();
    }
}
