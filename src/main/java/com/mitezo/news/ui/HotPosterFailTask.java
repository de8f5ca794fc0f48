/*
 * Failure step for loading hot posts: shows a network toast, stops the refresh spinner, sets the
 * footer to state 2 and clears the loading flag so another load may start.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class HotPosterFailTask implements Runnable {

    final HotPosterActivity activity;

    HotPosterFailTask(HotPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToastRes(R.string.network_unavailable);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoadMoreState(2);
        activity.loading = false;

    }

}
