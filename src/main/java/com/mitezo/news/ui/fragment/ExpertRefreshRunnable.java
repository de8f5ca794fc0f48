/*
 * Runnable that reloads ExpertListFragment by calling loadPage(true) when it runs.
 */
package com.mitezo.news.ui.fragment;

class ExpertRefreshRunnable implements Runnable {

    final ExpertListFragment fragment;

    ExpertRefreshRunnable(ExpertListFragment expertListFragment) {
        this.fragment = expertListFragment;
    }

    @Override
    public void run() {
        fragment.loadPage(true);
    }
}
