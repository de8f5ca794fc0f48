/*
 * Subscription action callback. On success it removes the item at the stored position from the
 * owning activity's adapter, closes all open items and redraws the list; on failure it does
 * nothing.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.SubscribeManager;

class ItemRemoveCallbackAlt implements SubscribeManager.ActionCallback {
    final VoteItemClickListener owner;
    /**
     * Fixed when the callback is created, so it indexes the list as it was at that moment.
     */
    final int position;

    ItemRemoveCallbackAlt(VoteItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        owner.activity.adapter.getItems().remove(position);
        owner.activity.adapter.closeAllItems();
        owner.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }
}
