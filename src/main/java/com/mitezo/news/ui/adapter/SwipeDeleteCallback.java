/*
 * Finishes a swipe-menu delete for RemoveItemClickListener. Both outcomes close the row's menu at
 * once. On success, the message at the holder's current adapter position is removed and the list
 * is redrawn.
 */
package com.mitezo.news.ui.adapter;

import com.mitezo.news.manager.ActionManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

class SwipeDeleteCallback implements ActionManager.ActionCallback {
    final RemoveItemClickListener owner;

    SwipeDeleteCallback(RemoveItemClickListener removeItemClickListener) {
        this.owner = removeItemClickListener;
    }

    @Override
    public void onFailure() {
        ((SwipeMenuLayout) this.owner.holder.itemView).quickClose();
    }

    @Override
    public void onSuccess() {
        ((SwipeMenuLayout) this.owner.holder.itemView).quickClose();
        this.owner.adapter.messages.remove(this.owner.holder.getAdapterPosition());
        this.owner.adapter.notifyDataSetChanged();
    }
}
