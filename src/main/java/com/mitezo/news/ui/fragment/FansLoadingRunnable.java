/*
 * A Runnable that calls FansFragment.loadFans with refresh set to true when it runs.
 */
package com.mitezo.news.ui.fragment;

class FansLoadingRunnable implements Runnable {
    final FansFragment owner;

    FansLoadingRunnable(FansFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadFans(true);
    }
}
