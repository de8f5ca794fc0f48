/*
 * A scroll listener that asks PhotoListFragment to load more once scrolling stops with the last
 * item fully visible.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PhotoLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PhotoListFragment owner;

    PhotoLoadMoreScrollListener(PhotoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast assumes the RecyclerView uses a LinearLayoutManager; any other layout
            // manager throws here.
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
            // Example: with 15 items, a first completely visible position of 9 and a last of 14
            // passes 14 >= 14, so loading more is requested. A list still showing its first row,
            // or one with no fully visible item, where the positions are -1, never triggers it.
            if (firstVisibleItemPosition > 0 && lastVisibleItemPosition >= (owner.adapter.getItemCount() - 1)) {
                owner.loadMoreIfNeeded();
            }
        }
    }
}
