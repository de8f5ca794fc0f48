/*
 * Runnable posted when the network is unavailable. It shows the network-disabled toast and stops
 * the spinner if the view exists. It then sets the footer load state to 2, which blocks
 * loadMoreIfNeeded, and clears the loading flag.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;

class RefreshStopTask implements Runnable{
    final AttentionListFragment owner;

    RefreshStopTask(AttentionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(R.string.network_disable);
        SwipeRefreshLayout refreshLayout = owner.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        owner.adapter.setLoadState(2);
        owner.loading = false;

    }
}
