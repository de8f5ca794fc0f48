package com.mitezo.news.ui;

import com.mitezo.news.manager.SubscribeManager;

/**
 * On a successful unsubscribe, removes the row at position and refreshes the list.
 */
class ItemRemoveCallback implements SubscribeManager.ActionCallback {
    final VoteItemClickListener owner;
    final int position;

    ItemRemoveCallback(VoteItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        // position is the index captured at click time; if the list changed before the callback,
        // another row is removed.
        owner.activity.adapter.getItems().remove(position);
        // The swiped-open rows are closed after the removal, so none stays open at a shifted row.
        owner.activity.adapter.closeAllItems();
        owner.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }
}
