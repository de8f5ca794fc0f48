/*
 * Runnable that keeps the ChooseActivity it was built with in a final field.
 */
package com.mitezo.news.ui;

class ChooseBackRunnable implements Runnable {
    final ChooseActivity activity;

    ChooseBackRunnable(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
