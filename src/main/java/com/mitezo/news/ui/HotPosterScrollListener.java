/*
 * Scroll listener that asks HotPosterActivity to load more once scrolling stops with the final
 * item fully visible and the list scrolled off its top.
 */
package com.mitezo.news.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class HotPosterScrollListener extends RecyclerView.OnScrollListener {
    final HotPosterActivity activity;

    HotPosterScrollListener(HotPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of it;
            // any other layout manager throws ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Requiring position above 0 keeps a list short enough to fit on screen from loading
            // on every stop. For example, with 10 items, first visible 3 and last visible 9
            // triggers a load.
            if (position > 0) {
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastPosition >= activity.adapter.getItemCount() - 1) {
                    activity.loadMoreIfNeeded();
                }
            }
        }
    }
}
