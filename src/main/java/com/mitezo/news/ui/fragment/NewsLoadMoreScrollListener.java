/*
 * Scroll listener that asks NewsListFragment to load more once scrolling stops with the last item
 * fully visible.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class NewsLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final NewsListFragment owner;

    NewsLoadMoreScrollListener(NewsListFragment pNewsListFragment) {
        owner = pNewsListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            layoutManager.findFirstCompletelyVisibleItemPosition();
            // The first position must be above 0, so a list whose items all fit on screen never
            // triggers loading. Example: 10 items, first fully visible 3 > 0, last 9 >= 9, so
            // loadMoreIfNeeded runs.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() >= owner.adapter.getItemCount() - 1) {
                owner.loadMoreIfNeeded();
            }
        }
    }
}
