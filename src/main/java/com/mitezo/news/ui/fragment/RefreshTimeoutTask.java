/*
 * Delayed task posted by ChannelListFragment.checkNetwork that shows the no-network toast and
 * stops the refresh spinner if the swipe layout still exists.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class RefreshTimeoutTask implements Runnable {
    final ChannelListFragment fragment;

    RefreshTimeoutTask(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(R.string.no_network);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
