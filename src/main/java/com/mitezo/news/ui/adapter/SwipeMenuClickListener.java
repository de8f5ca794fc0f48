/*
 * Handles taps on a message row's swipe menu. Action type 0 with an item type other than 6 sends
 * that item type to ActionManager with a ReadMarkCallback. Every path, including other action
 * types, closes the menu instantly.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.manager.ActionManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

class SwipeMenuClickListener implements View.OnClickListener {
    final MessageAdapter owner;
    final int actionType;
    final int itemType;
    final MessageAdapter.MessageViewHolder holder;
    /**
     * Captured at bind time; ReadMarkCallback uses it to pick the message to mark.
     */
    final int position;

    SwipeMenuClickListener(MessageAdapter messageAdapter, int actionType, int itemType, MessageAdapter.MessageViewHolder messageViewHolder, int position) {
        this.owner = messageAdapter;
        this.actionType = actionType;
        this.itemType = itemType;
        this.holder = messageViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.actionType == 0) {
            if (this.itemType != 6) {
                ActionManager.getInstance().sendAction(this.itemType, new ReadMarkCallback(this));
            } else {
                ((SwipeMenuLayout) this.holder.itemView).quickClose();
                return;
            }
        }
        ((SwipeMenuLayout) this.holder.itemView).quickClose();
    }
}
