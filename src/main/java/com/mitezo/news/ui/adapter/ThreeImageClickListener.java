package com.mitezo.news.ui.adapter;

import android.view.View;

/**
 * Same header offset rule as TextCardClickListener, applied to three-image cards.
 */
class ThreeImageClickListener implements View.OnClickListener {
        final NewsContentAdapter.ThreeImageViewHolder holder;
        final NewsContentAdapter adapter;

        ThreeImageClickListener(NewsContentAdapter.ThreeImageViewHolder holder, NewsContentAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // Subtracts 2, 1 or 0 depending on whether both, one or neither of focusImages and
            // apply are present above the items.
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
                    holder.outer.itemClickListener.onItemClick(v, pos);
                }
            }
        }
    }
