/*
 * Calls FollowListFragment's loadMoreIfNeeded when a scroll comes to rest with the list's last
 * item fully visible.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class MyFollowScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 当前回调的RecyclerView所在的FollowListFragment
     */
    final FollowListFragment owner;

    MyFollowScrollListener(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE == newState) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // firstVisibleItem > 0 rules out a list whose top item is still fully visible, such as
            // one that fits on screen, and also -1, where no item is fully visible. With 21 items,
            // position 20 must be fully shown.
            if (firstVisibleItem > 0 && lastVisibleItem >= owner.adapter.getItemCount() - 1) {
                //如果是最后一个Item完全展现，则加载更多
                owner.loadMoreIfNeeded();
            }

        }
    }
}
