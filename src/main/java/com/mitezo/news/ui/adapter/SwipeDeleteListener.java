/*
 * Trash-button handler for one swipe row: it closes the row's swipe layout, then passes the item's
 * id, as a string, and the captured position to the adapter's delete listener.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class SwipeDeleteListener implements View.OnClickListener {
    final SwipeLayout swipeLayout;
    final int position;
    final SwipeNewsAdapter adapter;

    SwipeDeleteListener(SwipeNewsAdapter adapter, SwipeLayout swipeLayout, int position) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The adapter's listener must be set before a tap, and the position must still index
        // items, or this line throws.
        adapter.listener.onDelete(String.valueOf(adapter.items.get(position).getId()), position);
    }
}
