/*
 * Calls PlateActivity's loadMoreIfNeeded when scrolling stops with the list's last item fully
 * visible.
 */
package com.mitezo.news.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滚动到底部加载更多
 */
class PlateScrollListener extends RecyclerView.OnScrollListener {
    final PlateActivity activity;

    PlateScrollListener(PlateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            // first > 0 also requires the top item to be scrolled away, so a list short enough to
            // fit on screen never loads more here; with 10 items, last must reach 9.
            if (first > 0 && last >= activity.adapter.getItemCount() - 1) {
                activity.loadMoreIfNeeded();
            }
        }
    }

}
