/*
 * Item click handler for the news list: it logs the position with the card found there, then hands
 * that card and the owning fragment to CardNavigator.openCard.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.ui.adapter.NewsContentAdapter;
import com.mitezo.news.util.Logger;

class CardClickListener implements NewsContentAdapter.OnItemClickListener {
    final NewsListFragment owner;

    CardClickListener(NewsListFragment newsListFragment) {
        owner = newsListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current card list, which is read twice.
        Logger.logError(position + "=======>" + owner.adapter.getCards().get(position).toString());
        CardNavigator.openCard(owner.adapter.getCards().get(position), owner);
    }
}
