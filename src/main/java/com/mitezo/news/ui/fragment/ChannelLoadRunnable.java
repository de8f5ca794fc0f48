/*
 * A Runnable that reloads the favourites list in refresh mode when CollectListFragment.onLazyLoad
 * posts it.
 */
package com.mitezo.news.ui.fragment;

class ChannelLoadRunnable implements Runnable {
    final CollectListFragment owner;

    ChannelLoadRunnable(CollectListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadDetails(true);
    }
}
