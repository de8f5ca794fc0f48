/*
 * Starts load-more for PoliticsChildFragment when a scroll comes to rest with the list's last item
 * fully on screen. The fragment's footer check decides whether a request actually goes out.
 */
package com.mitezo.news.ui.politics.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PoliticsChildScrollListener extends RecyclerView.OnScrollListener {
    final PoliticsChildFragment fragment;

    PoliticsChildScrollListener(PoliticsChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();

            // A first visible position above 0 means the list has scrolled past its top, so a list
            // that fits on one screen never loads more. For example, with 11 items, a last fully
            // visible position of 10 meets 11 - 1.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0 &&
                    layoutManager.findLastCompletelyVisibleItemPosition() >= fragment.adapter.getItemCount() - 1) {
                fragment.loadNextPageIfNeeded();
            }
        }
    }
}
