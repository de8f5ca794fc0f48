/*
 * Handles the no-network case for FollowListFragment. It shows the toast, stops the refresh
 * spinner if there is one, sets the adapter's load state to 2, and clears the loading flag so
 * later loads can start.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class MyFollowRefreshTask implements Runnable {

    /**
     * 当前执行任务的FollowListFragment
     */
    final FollowListFragment owner;

    MyFollowRefreshTask(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(R.string.network_is_not_active);
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
        owner.adapter.setLoadState(2);
        owner.loading = false;
    }
}
