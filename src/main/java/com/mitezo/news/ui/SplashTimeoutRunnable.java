/*
 * Runnable posted by SplashAdRequest after a network error. It calls goToMain on that request's
 * activity.
 */
package com.mitezo.news.ui;

class SplashTimeoutRunnable implements Runnable {
    final SplashAdRequest holder;

    SplashTimeoutRunnable(SplashAdRequest holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.goToMain();
    }
}
