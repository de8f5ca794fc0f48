/*
 * Asks UserArticleFragment for more articles when a scroll of its list comes to rest with the last
 * item fully in view.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ArticleLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final UserArticleFragment fragment;

    ArticleLoadMoreScrollListener(UserArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // findFirstCompletelyVisibleItemPosition gives 0 at the top and -1 when no item is
            // fully visible. Either case skips loading, so a list that fits on one screen never
            // asks for more.
            if (firstPosition <= 0) {
                return;
            }
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // With 15 items, resting with item 14 fully shown reaches getItemCount() - 1 and calls
            // loadMoreIfNeeded.
            if (lastPosition >= fragment.adapter.getItemCount() - 1) {
                fragment.loadMoreIfNeeded();
            }
        }
    }
}
