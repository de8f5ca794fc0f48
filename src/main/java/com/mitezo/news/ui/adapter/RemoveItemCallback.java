/*
 * Completes a removal once FollowManager reports success. It drops the topic at the click
 * listener's position from that listener's adapter, closes swipe rows, refreshes the list and sets
 * the hosting Activity's result to RESULT_OK. A failure leaves everything as it was.
 */
package com.mitezo.news.ui.adapter;

import android.app.Activity;

import com.mitezo.news.manager.FollowManager;

class RemoveItemCallback implements FollowManager.OperationCallback {
    final TopicJoinClickListener outer;

    RemoveItemCallback(TopicJoinClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        outer.adapter.topics.remove(outer.position);
        outer.adapter.closeAllItems();
        outer.adapter.notifyDataSetChanged();
        // Lets the hosting activity know the list has changed
        ((Activity)(outer.adapter.context)).setResult(Activity.RESULT_OK);
    }

    @Override
    public void onFailure() {

    }
}
