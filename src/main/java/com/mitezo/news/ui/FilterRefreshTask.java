/*
 * Ends a refresh of FilterListActivity. It shows the refresh-completed toast, stops the spinner
 * when refreshLayout exists, and clears the blockAdapter loading flag.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class FilterRefreshTask implements Runnable {
    final FilterListActivity activity;

    FilterRefreshTask(FilterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.message_refresh_completed);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.blockAdapter.setLoading(false);
    }
}
