/*
 * Calls FollowFragment's loadMore when the list stops scrolling with its last item fully in view.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PosterScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 当前回调的RecyclerView所在的FollowFragment
     */
    final FollowFragment owner;

    PosterScrollListener(FollowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only passes the event to the superclass; nothing is done while the list is moving.
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE == newState) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // A first fully visible position of 0, as when the list fits on screen, or -1, when no
            // item is fully visible, blocks the call. With 21 items, position 20 must be fully
            // shown.
            if (firstVisibleItem > 0 && lastVisibleItem >= owner.adapter.getItemCount() - 1) {
                //如果是最后一个Item完全展现，则加载更多
                owner.loadMore();
            }

        }
    }
}
