/*
 * Runnable that reloads a ColumnFragment by calling its onRefresh.
 */
package com.mitezo.news.ui.fragment;

class ReloadRunnable implements Runnable {
    final ColumnFragment fragment;

    ReloadRunnable(ColumnFragment columnFragment) {
        this.fragment = columnFragment;
    }

    @Override
    public void run() {
        this.fragment.onRefresh();
    }
}
