package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

/**
 * Runnable for ServicesFragment that shows the no-network toast and stops the refresh spinner.
 */
class HomeRefreshTask implements Runnable {

    /**
     * 当前执行任务的ServicesFragment
     */
    final ServicesFragment owner;

    HomeRefreshTask(ServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(R.string.network_is_not_active);
        // refreshLayout may be null once the view is gone.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
