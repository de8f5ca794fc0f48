/*
 * Resets TopicDetailActivity after a failed network load: it shows the disconnect toast, stops the
 * refresh spinner, clears the loading flag and sets the adapter's load-more state to 2.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class TopicRefreshTask implements Runnable {
    final TopicDetailActivity activity;

    TopicRefreshTask(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.net_disconnect_msg);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.loading = false;
        activity.adapter.setLoadMoreState(2);
    }
}
