/*
 * Asks AttentionListFragment for the next page when its list stops scrolling with the last item
 * completely visible.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FollowLoadMoreListener extends RecyclerView.OnScrollListener {

    final AttentionListFragment fragment;

    FollowLoadMoreListener(AttentionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // A first fully visible position of 0 (top) or -1 (none) skips loading, so a list that
            // has not scrolled away from the top never requests more.
            if (firstPosition <= 0) {
                return;
            }
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastPosition >= fragment.adapter.getItemCount() - 1) {
                fragment.loadMoreIfNeeded();
            }
        }
    }
}
