/*
 * Asks TopicDetailActivity to load more once a scroll comes to rest with the list's last item
 * fully visible.
 */
package com.mitezo.news.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class TopicDetailScrollListener extends RecyclerView.OnScrollListener {
    final TopicDetailActivity activity;

    TopicDetailScrollListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView's idle state, so the check runs once per settled scroll.
        if (i == 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // No load is requested when the first fully visible position is 0 or less, that is, at
            // the top of the list or when no item is fully visible.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0) {
                return;
            }
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= this.activity.adapter.getItemCount() - 1) {
                this.activity.loadMoreIfNeeded();
            }
        }
    }
}
