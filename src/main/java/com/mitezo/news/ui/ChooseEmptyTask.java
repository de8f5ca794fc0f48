package com.mitezo.news.ui;

/**
 * A Runnable that does nothing when run.
 */
class ChooseEmptyTask implements Runnable {
    final ChooseActivity activity;

    ChooseEmptyTask(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
