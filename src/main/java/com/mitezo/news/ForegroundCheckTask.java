package com.mitezo.news;

import com.mitezo.news.util.Logger;

class ForegroundCheckTask implements Runnable {
    final ForegroundDetector detector;

    ForegroundCheckTask(ForegroundDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        // Reports background only if the app is still paused when this runs. A resume in between
        // leaves foreground set.
        if (detector.foreground && detector.paused) {
            // went background
            detector.foreground = false;
            Logger.logDebug("went background");
            for (ForegroundDetector.ForegroundListener listener : detector.listeners) {
                // Each listener is wrapped separately, so one that throws does not stop the rest.
                try {
                    listener.onEnterBackground();
                } catch (Exception e) {
                    Logger.logDebug("Listener threw exception!:" + e.toString());
                }
            }
        } else {
            Logger.logDebug("still foreground");
        }
    }
}
