/*
 * Completes a mark-as-read action from SwipeMenuClickListener. On success it sets is_read to 1 on
 * the message at the listener's position, calls markRead with the item type when the context is
 * MainActivity, and redraws. A failure changes nothing.
 */
package com.mitezo.news.ui.adapter;

import com.mitezo.news.manager.ActionManager;
import com.mitezo.news.ui.MainActivity;

class ReadMarkCallback implements ActionManager.ActionCallback {
    final SwipeMenuClickListener listener;

    ReadMarkCallback(SwipeMenuClickListener swipeMenuClickListener) {
        this.listener = swipeMenuClickListener;
    }

    @Override
    public void onSuccess() {
        this.listener.owner.messages.get(this.listener.position).is_read = 1;
        if (this.listener.owner.context instanceof MainActivity) {
            this.listener.owner.markRead(this.listener.itemType);
        }
        this.listener.owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }
}
