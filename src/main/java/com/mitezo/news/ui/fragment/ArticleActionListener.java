/*
 * Handles a swipe-to-delete on a favourites row by asking CollectManager to remove that item, with
 * a waiting indicator shown while the removal runs.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.adapter.SwipeNewsAdapter;

class ArticleActionListener implements SwipeNewsAdapter.DeleteListener {
    final CollectListFragment owner;

    ArticleActionListener(CollectListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDelete(String id, int position) {
        // The manager is fetched lazily into the owner's shared field, so later deletes reuse the
        // same instance.
        if (owner.favoriteManager == null) {
            owner.favoriteManager = CollectManager.getInstance();
        }
        ((BaseActivity) owner.activity).showLoadingRes(R.string.waiting, false);
        // The string id must be numeric, because Long.valueOf throws NumberFormatException
        // otherwise; position is handed to the callback along with this listener.
        owner.favoriteManager.removeCollect(owner.activity, Long.valueOf(id).longValue(), 1, new ItemDeleteCallback(this,position));
    }
}
