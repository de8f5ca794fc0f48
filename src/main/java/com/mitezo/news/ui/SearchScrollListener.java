/*
 * Scroll listener for the search results list. When scrolling stops at the bottom of the list, it
 * asks the activity to load the next page.
 */
package com.mitezo.news.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            // The cast assumes the RecyclerView uses a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Both conditions must hold. The first fully visible row must be past row 0, so a
            // short list that fits on screen never pages. The last fully visible row must be the
            // final one. Example: with 10 items, first row 3 and last row 9 trigger
            // loadMoreIfNeeded.
            if (firstCompletelyVisibleItemPosition > 0 && lastCompletelyVisibleItemPosition >= activity.adapter.getItemCount() - 1 ) {
                activity.loadMoreIfNeeded();
            }
        }

    }
}
