/*
 * Handles the delete button of a swipe-menu message row. Items with id 6, and rows whose type is
 * not 0, are closed and removed from the adapter's list at once. A type 0 row instead sends an
 * action for its id, and the outcome is handled by SwipeDeleteCallback.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mitezo.news.manager.ActionManager;

class RemoveItemClickListener implements View.OnClickListener {
    final    MessageAdapter adapter;
    final    int            itemId;
    final    MessageAdapter.MessageViewHolder holder;
    final    int            type;

    RemoveItemClickListener(final MessageAdapter messageAdapter, int id, MessageAdapter.MessageViewHolder holder, int type) {
        adapter = messageAdapter;
        itemId = id;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(final View v) {
        // Id 6 is removed locally whatever the type.
        if (itemId == 6){
            ((SwipeMenuLayout)(holder.itemView)).quickClose();
            // The position is read at click time, so it is current even after earlier rows were
            // removed.
            adapter.messages.remove(holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
            return;
        }
        if (type == 0) {
            ActionManager.getInstance().sendAction(itemId, new com.mitezo.news.ui.adapter.SwipeDeleteCallback(this));
        } else {
            ((SwipeMenuLayout)(holder.itemView)).quickClose();
            adapter.messages.remove(holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
    }
}
