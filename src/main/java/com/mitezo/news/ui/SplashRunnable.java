/*
 * Runnable that calls goToMain on SplanActivity, moving on to the main screen.
 */
package com.mitezo.news.ui;

class SplashRunnable implements Runnable {
    final SplanActivity activity;

    SplashRunnable(SplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goToMain();
    }
}
