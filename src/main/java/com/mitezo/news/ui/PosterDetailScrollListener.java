/*
 * Loads comments when the poster detail list comes to rest scrolled to its end.
 */
package com.mitezo.news.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PosterDetailScrollListener extends RecyclerView.OnScrollListener {
    final PosterDetailActivity activity;

    PosterDetailScrollListener(PosterDetailActivity posterDetailActivity) {
        this.activity=posterDetailActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
            // Both positions are -1 when no item is fully visible, and the > 0 test below also
            // excludes that case.
            int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            if (firstVisibleItem > 0) {
                // With 10 items, a fully visible last item at position 9 triggers the load;
                // resting with the first item fully visible never does.
                if (lastVisibleItem >= activity.adapter.getItemCount() - 1) {
                    activity.loadInitialComments();
                }
            }
        }
    }
}
