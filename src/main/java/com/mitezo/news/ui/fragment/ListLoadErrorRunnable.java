/*
 * Posted by ExpertListFragment when offline. It toasts a retry hint, stops the spinner if there is
 * one, sets the footer to state 2 and clears the loading flag.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class ListLoadErrorRunnable implements Runnable {
    final ExpertListFragment fragment;
    ListLoadErrorRunnable(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(R.string.remind_retry);
        if(fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.adapter.setLoadState(2);
        fragment.loading = false;
    }
}
