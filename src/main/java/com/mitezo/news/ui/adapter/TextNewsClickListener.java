/*
 * Forwards a click on a text news row to the item listener of the special news adapter, if one is
 * set.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class TextNewsClickListener implements View.OnClickListener {
    final SpecialNewsAdapter.TextNewsViewHolder holder;

    final SpecialNewsAdapter adapter;

    TextNewsClickListener(SpecialNewsAdapter.TextNewsViewHolder holder, SpecialNewsAdapter specialNewsAdapter) {
        this.holder = holder;
        this.adapter = specialNewsAdapter;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the index follows row moves; while the position is unknown
        // RecyclerView returns -1, which is passed on as is.
        int position = holder.getAdapterPosition();

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
