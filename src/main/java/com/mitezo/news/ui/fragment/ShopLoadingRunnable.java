/*
 * A Runnable that calls ChannelNewsFragment.loadPage with refresh set to true when it runs.
 */
package com.mitezo.news.ui.fragment;

class ShopLoadingRunnable implements Runnable {
    final ChannelNewsFragment owner;

    ShopLoadingRunnable(ChannelNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadPage(true);
    }
}
