/*
 * Forwards a click on an image news row to the item listener of the special news adapter, if one
 * is set.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class ImageNewsClickListener implements View.OnClickListener {

    final SpecialNewsAdapter.ImageNewsViewHolder holder;
    final SpecialNewsAdapter adapter;
    ImageNewsClickListener(SpecialNewsAdapter.ImageNewsViewHolder holder, SpecialNewsAdapter specialNewsAdapter) {
        this.holder = holder;
        this.adapter = specialNewsAdapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, so a row that has moved reports its current
        // index; RecyclerView gives -1 here while the position is unknown.
        int position = holder.getAdapterPosition();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
