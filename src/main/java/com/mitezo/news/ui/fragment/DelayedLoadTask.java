/*
 * Runnable that makes its ChannelListFragment request a page with refresh set to true when run.
 */
package com.mitezo.news.ui.fragment;

class DelayedLoadTask implements Runnable{
    final ChannelListFragment owner;

    DelayedLoadTask(ChannelListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestPage(true);
    }
}
