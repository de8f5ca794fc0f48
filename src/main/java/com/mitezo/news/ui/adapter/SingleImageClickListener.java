package com.mitezo.news.ui.adapter;

import android.view.View;

/**
 * Same header offset rule as TextCardClickListener, applied to single-image cards.
 */
class SingleImageClickListener implements View.OnClickListener {
        final NewsContentAdapter.SingleImageViewHolder holder;
        final NewsContentAdapter adapter;

        SingleImageClickListener(NewsContentAdapter.SingleImageViewHolder holder, NewsContentAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // A carousel or an apply row each add one header row, so with both present position 2
            // maps to item 0.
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
