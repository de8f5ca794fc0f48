/*
 * Calls UserPostListFragment.retryLoad when the list comes to rest at its last item after having
 * moved past the top.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks UserPostListFragment for more data when scrolling stops at the end of the list.
 */
class UserPostLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final UserPostListFragment fragment;

    UserPostLoadMoreScrollListener(UserPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only once scrolling stops, not on
        // each scroll step.
        if (i == 0) {
            // The cast requires the RecyclerView to use a LinearLayoutManager.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            // The first fully visible position must be above 0, so a list that fits on one screen
            // never triggers a load. The last fully visible position must reach the adapter's
            // final index. For example, with 12 items and positions 3 to 11 fully visible,
            // retryLoad runs.
            if (findFirstCompletelyVisibleItemPosition > 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() >= fragment.adapter.getItemCount() - 1) {
                fragment.retryLoad();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }
}
