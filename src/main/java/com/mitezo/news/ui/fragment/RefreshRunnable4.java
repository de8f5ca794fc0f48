package com.mitezo.news.ui.fragment;

/**
 * Deferred reload of the expert list with refresh set to true.
 */
class RefreshRunnable4 implements Runnable {

    final ExpertListFragment fragment;

    RefreshRunnable4(ExpertListFragment expertListFragment) {
        this.fragment = expertListFragment;
    }

    @Override
    public void run() {
        fragment.loadPage(true);
    }
}
