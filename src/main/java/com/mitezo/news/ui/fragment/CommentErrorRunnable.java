/*
 * Runnable that reports a failure on a CommentListFragment: it shows the delete-comment error
 * toast, stops the refresh spinner and clears the adapter's loading flag. refreshLayout is used
 * without a null check.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class CommentErrorRunnable implements Runnable {
    final CommentListFragment fragment;

    CommentErrorRunnable(CommentListFragment commentListFragment) {
        this.fragment = commentListFragment;
    }

    @Override
    public void run() {
        this.fragment.showToast(R.string.error_delete_comment);
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.adapter.setLoading(false);
    }
}
