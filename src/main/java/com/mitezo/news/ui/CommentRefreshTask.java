/*
 * Runnable that ends a comment list load: it shows the network-error warning toast, stops the
 * pull-to-refresh spinner and clears the adapter's loading flag.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class CommentRefreshTask implements Runnable {
    final CommentListActivity activity;

    CommentRefreshTask(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.net_error_warn);

        activity.swipeRefresh.setRefreshing(false);
        activity.adapter.setLoading(false);
    }
}
