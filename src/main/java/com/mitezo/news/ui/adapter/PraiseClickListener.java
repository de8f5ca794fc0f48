/*
 * Opens the praise list for the content held by a PosterContentAdapter, passing its id as a string
 * read at tap time.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.PraiseListActivity;

class PraiseClickListener implements View.OnClickListener {
    final PosterContentAdapter feedItem;

    PraiseClickListener(PosterContentAdapter feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View view) {
        PraiseListActivity.start(feedItem.context, "" + feedItem.content.id);
    }
}
