/*
 * Delete action on a swiped browsing-record row. It closes the swipe layout, then reports the
 * record's content id as a string and its position to the adapter's itemListener.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class SwipeDeleteClickListener implements View.OnClickListener {

    final ScanRecordAdapter adapter;
    final SwipeLayout swipeLayout;
    final int position;

    SwipeDeleteClickListener(ScanRecordAdapter adapter, SwipeLayout swipeLayout, int position) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The position was fixed when the listener was created, and the record is looked up by
        // that position at click time.
        adapter.itemListener.onItemAction(String.valueOf(adapter.records.get(position).contentid), position);
    }
}
