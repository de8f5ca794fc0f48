/*
 * Forwards a poster tap, with the holder's current adapter position, to the adapter's listener if
 * one is set.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class PosterClickListener implements View.OnClickListener {
    final PosterAdapter.PosterViewHolder holder;
    final PosterAdapter outer;

    PosterClickListener(PosterAdapter.PosterViewHolder holder, PosterAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Read at click time; RecyclerView returns NO_POSITION (-1) if the holder is no longer
        // bound to an item.
        int position = holder.getAdapterPosition();
        if (outer.listener != null) {
            outer.listener.onPosterClick(v, position);
        }
    }
}
