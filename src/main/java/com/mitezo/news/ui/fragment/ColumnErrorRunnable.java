/*
 * Runnable that reports a failure on a ColumnFragment: it shows the delete-comment error toast and
 * stops the pull-to-refresh spinner, but only when refreshLayout exists.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;

class ColumnErrorRunnable implements Runnable {
    final ColumnFragment fragment;

    ColumnErrorRunnable(ColumnFragment columnFragment) {
        this.fragment = columnFragment;
    }

    @Override
    public void run() {
        this.fragment.showToast(R.string.error_delete_comment);
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
