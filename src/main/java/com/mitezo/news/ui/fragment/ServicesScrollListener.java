/*
 * Scroll listener for ServicesFragment whose two callbacks only call through to
 * RecyclerView.OnScrollListener's own methods.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;

class ServicesScrollListener extends RecyclerView.OnScrollListener {
    final ServicesFragment fragment;

    ServicesScrollListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }
}
