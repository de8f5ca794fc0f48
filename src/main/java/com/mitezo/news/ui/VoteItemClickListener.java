package com.mitezo.news.ui;

import com.mitezo.news.manager.SubscribeManager;
import com.mitezo.news.ui.adapter.SwipeNewsAdapter;

/**
 * Swipe delete of a row: unsubscribes its id, and the callback removes the row on success.
 */
class VoteItemClickListener implements SwipeNewsAdapter.DeleteListener {
    final VoteAndActivity activity;

    VoteItemClickListener(VoteAndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(String id, int position) {
        SubscribeManager.getInstance().unsubscribe(id, new ItemRemoveCallback(this, position));
    }
}
