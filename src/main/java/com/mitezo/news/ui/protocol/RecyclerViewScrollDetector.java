package com.mitezo.news.ui.protocol;

import android.support.v7.widget.RecyclerView;

/**
 * Tells the scroll direction of a RecyclerView: moving on to later items (dy > 0) is a scroll
 * down, going back (dy < 0) a scroll up.
 */
public abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener
        implements ScrollDirectionListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
    }
}
