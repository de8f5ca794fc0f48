/*
 * Closes the feedback screen through the activity held by the submit request that posted this
 * runnable.
 */
package com.mitezo.news.ui;

class FeedBackFinishRunnable implements Runnable {

    final FeedBackSubmitRequest request;

    FeedBackFinishRunnable( FeedBackSubmitRequest request ) {
        this.request = request;
    }

    @Override
    public void run() {
        request.activity.finish();
    }
}
