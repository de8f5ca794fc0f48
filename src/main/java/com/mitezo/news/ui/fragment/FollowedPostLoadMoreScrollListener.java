/*
 * Scroll listener for FollowedPostListFragment that asks it to load more once the RecyclerView
 * stops with its last item fully visible and its first item scrolled out of full view.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滚动到底部加载更多
 */
class FollowedPostLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final FollowedPostListFragment owner;

    FollowedPostLoadMoreScrollListener(FollowedPostListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Runs only when scrolling has stopped, and the list must use a LinearLayoutManager.
            // For example, with 10 items, a first fully visible position above 0 and a last fully
            // visible position of 9 ≥ 9 calls loadMoreIfNeeded.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() >= owner.adapter.getItemCount() - 1) {
                owner.loadMoreIfNeeded();
            }
        }
    }
}
