package com.mitezo.news.ui.adapter;

import android.view.View;

/**
 * Maps a text card's adapter position to the caller's item index by removing the header rows
 * placed above the list.
 */
class TextCardClickListener implements View.OnClickListener {
        final NewsContentAdapter.TextCardViewHolder holder;
        final NewsContentAdapter adapter;

        TextCardClickListener(NewsContentAdapter.TextCardViewHolder viewHolder, NewsContentAdapter adapter) {
            this.holder = viewHolder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // With both a non-empty focusImages and a non-null apply, two header rows sit above
            // the items, so adapter position 5 reports index 3.
            int pos = holder.getAdapterPosition();
            if (holder.outer.itemClickListener != null) {
                if (holder.outer.focusImages != null && !holder.outer.focusImages.isEmpty()
                        && holder.outer.apply != null) {
                    // 有轮播图和直播
                    holder.outer.itemClickListener.onItemClick(v, pos - 2);
                } else if ((holder.outer.focusImages != null && !holder.outer.focusImages.isEmpty())
                        || holder.outer.apply != null) {
                    // 只有轮播图或直播其中之一
                    holder.outer.itemClickListener.onItemClick(v, pos - 1);
                } else {
                    // No header rows are present, so the adapter position is already the item
                    // index.
                    holder.outer.itemClickListener.onItemClick(v, pos);
                }
            }
        }
    }
