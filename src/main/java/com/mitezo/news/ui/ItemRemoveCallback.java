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
        owner.activity.listAdapter.getData().remove(position);
        // updateState runs after the removal so that it sees the shortened list.
        owner.activity.listAdapter.updateState();
        owner.activity.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }
}
