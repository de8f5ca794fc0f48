/*
 * Resets a ContentListFragment's refresh state: it toasts a retry hint, stops the spinner when the
 * view exists and marks the adapter as no longer loading.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class RefreshErrorRunnable implements Runnable {
    final ContentListFragment fragment;
    RefreshErrorRunnable(ContentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(R.string.remind_retry);
        if(fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.adapter.setLoading(false);
    }
}
