/*
 * Handles a tap on an award row by opening the score list for the content held by the poster
 * adapter, which it reaches through the view holder, passing a fixed title string and the value 1.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.ScoreListActivity;

class AwardRowClickListener implements View.OnClickListener {
    final PosterContentAdapter.AwardAdapter.AwardViewHolder innerHolder;
    final PosterContentAdapter.AwardAdapter holder;

    AwardRowClickListener(PosterContentAdapter.AwardAdapter.AwardViewHolder innerHolder, PosterContentAdapter.AwardAdapter holder) {

        this.innerHolder = innerHolder;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Context and content id are read at click time, so the tap uses whatever content the
        // poster adapter holds at that moment.
        ScoreListActivity.start(innerHolder.adapter.posterAdapter.context, innerHolder.adapter.posterAdapter.content.id, "打赏者", 1);
    }
}
