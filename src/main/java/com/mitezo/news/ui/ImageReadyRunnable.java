/*
 * Runnable posted to the main looper by ImagePageLoadListener after a page image has loaded.
 */
package com.mitezo.news.ui;

class ImageReadyRunnable implements Runnable {
    final ImagePageLoadListener owner;

    ImageReadyRunnable(ImagePageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
