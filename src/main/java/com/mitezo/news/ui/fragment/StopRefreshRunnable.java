/*
 * Runs after a delay when SubscribeFragment finds no network: it toasts network_not_available and
 * stops the swipe-refresh spinner, checking for null because refreshLayout may not be set.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;

class StopRefreshRunnable implements Runnable {
    final SubscribeFragment fragment;

    StopRefreshRunnable(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(R.string.network_not_available);
        SwipeRefreshLayout refreshLayout = fragment.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
