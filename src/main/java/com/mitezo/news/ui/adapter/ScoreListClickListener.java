/*
 * Opens the score list screen for the adapter's current content, passing the content id, the label
 * 打赏者 and 1.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.ScoreListActivity;

class ScoreListClickListener implements View.OnClickListener {
    final PosterContentAdapter outer;

    ScoreListClickListener(PosterContentAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        ScoreListActivity.start(outer.context, outer.content.id,
                "打赏者", 1);
    }
}
