package com.mitezo.news.ui.fragment;

class RefreshRunnable2 implements Runnable {
    final HomeFeedFragment owner;

    RefreshRunnable2(HomeFeedFragment homeFeedFragment) {
        owner = homeFeedFragment;

    }

    @Override
    public void run() {
        // Runs a full refresh of the home feed.
        owner.requestData(true);
    }
}
