/*
 * A Runnable that shows the refresh-failed toast for ChannelNewsFragment and stops its swipe
 * spinner when the refresh layout exists.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class RefreshFailedRunnable implements Runnable {
    final ChannelNewsFragment owner;

    RefreshFailedRunnable(ChannelNewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(R.string.refresh_failed);
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
