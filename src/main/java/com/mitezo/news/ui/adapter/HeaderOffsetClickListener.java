/*
 * Forwards a video item click to the outer adapter's item listener, if one is set, with the
 * position shifted down by one.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class HeaderOffsetClickListener implements View.OnClickListener {
    final VideosAdapter.VideoViewHolder holder;
    final VideosAdapter adapter;

    HeaderOffsetClickListener(VideosAdapter.VideoViewHolder holder, VideosAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = holder.getAdapterPosition();
        if (holder.outer.listener != null) {
            // Adapter position 3 is reported as 2, and the unbound position -1 from
            // getAdapterPosition would arrive as -2.
            holder.outer.listener.onItemClick(view, pos - 1);
        }
    }
}
