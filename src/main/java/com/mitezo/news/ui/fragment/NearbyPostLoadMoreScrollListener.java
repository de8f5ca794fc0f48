/*
 * Scroll listener that asks a NearbyPostListFragment to load more posts once scrolling stops at
 * the end of the list.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class NearbyPostLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final NearbyPostListFragment fragment;

    NearbyPostLoadMoreScrollListener(NearbyPostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once each time scrolling
        // stops rather than on every scroll step.
        if (i == 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int findLastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // The first fully visible row must be past position 0, so a list short enough to show
            // both row 0 and the last row triggers no load. For example, with 5 items, rows 2 to 4
            // fully visible qualify.
            if (findFirstCompletelyVisibleItemPosition > 0 && findLastCompletelyVisibleItemPosition >= this.fragment.adapter.getItemCount() - 1) {
                this.fragment.loadMoreIfAtEnd();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }
}
