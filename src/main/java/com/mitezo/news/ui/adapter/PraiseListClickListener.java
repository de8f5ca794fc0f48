/*
 * Opens the praise list for the content shown by the poster content adapter, reaching both its
 * context and its content id through the holder's adapter chain.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.PraiseListActivity;

class PraiseListClickListener implements View.OnClickListener {
    final PosterContentAdapter.PraiseAdapter.PraiseViewHolder holder;
    final PosterContentAdapter.PraiseAdapter outer;

    PraiseListClickListener(PosterContentAdapter.PraiseAdapter.PraiseViewHolder holder, PosterContentAdapter.PraiseAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(holder.adapter.posterAdapter.context, "" + holder.adapter.posterAdapter.content.id);
    }
}
