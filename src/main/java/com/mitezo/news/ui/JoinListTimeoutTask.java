/*
 * Runnable that toasts the timeout string for JoinListActivity, stops the refresh spinner when one
 * exists, and switches off load-more in the adapter.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class JoinListTimeoutTask implements Runnable {
    final JoinListActivity activity;

    JoinListTimeoutTask(JoinListActivity joinListActivity) {
        activity = joinListActivity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.toast_task_timeout);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setHasMore(false);
    }
}
