/*
 * Deferred task that asks the owning HomeFeedFragment for data by calling requestData(true).
 */
package com.mitezo.news.ui.fragment;

class HomeFeedRefreshRunnable implements Runnable {
    final HomeFeedFragment owner;

    HomeFeedRefreshRunnable(HomeFeedFragment homeFeedFragment) {
        owner = homeFeedFragment;

    }

    @Override
    public void run() {
        owner.requestData(true);
    }
}
