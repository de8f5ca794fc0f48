/*
 * Asks PostListFragment to load more when scrolling stops with the last item fully visible.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PostListFragment fragment;
    LoadMoreScrollListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            int firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastIndex = layoutManager.findLastCompletelyVisibleItemPosition();
            // The first fully visible item must be past position 0, so a list that fits on screen,
            // or one resting at the top, never triggers a load. A result of -1, meaning no item is
            // fully visible, is also skipped.
            if (firstIndex > 0) {
                if (lastIndex >= fragment.adapter.getItemCount() - 1) {
                    fragment.loadMoreIfNeeded();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
