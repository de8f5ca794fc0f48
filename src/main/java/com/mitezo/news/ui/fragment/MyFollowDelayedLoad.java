/*
 * Runnable that calls onRefresh on the owning FollowListFragment, so a reload can be posted to run
 * later.
 */
package com.mitezo.news.ui.fragment;

class MyFollowDelayedLoad implements Runnable {

    /**
     * 当前执行任务的FollowListFragment
     */
    final FollowListFragment owner;

    MyFollowDelayedLoad(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onRefresh();
    }
}
