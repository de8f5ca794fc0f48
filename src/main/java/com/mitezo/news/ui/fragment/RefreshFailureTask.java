/*
 * Runnable that reports a failed refresh with a toast, stops the refresh spinner if the layout
 * exists, and clears loading so a later load can start.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class RefreshFailureTask implements Runnable {
    final NewsListFragment fragment;

    RefreshFailureTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(R.string.refresh_fail);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loading = false;
    }
}
