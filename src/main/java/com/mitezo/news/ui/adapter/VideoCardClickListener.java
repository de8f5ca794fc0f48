package com.mitezo.news.ui.adapter;

import android.view.View;

/**
 * Converts an adapter position into a list index before passing it to the item click listener.
 */
class VideoCardClickListener implements View.OnClickListener {
        final NewsContentAdapter.VideoPlayerViewHolder holder;
        final NewsContentAdapter adapter;

        VideoCardClickListener(NewsContentAdapter.VideoPlayerViewHolder holder, NewsContentAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            int position = holder.getAdapterPosition();
            if (adapter.itemClickListener == null) {
                return;
            }
            // subtract the header rows (focus images and/or apply entry) shown above the list
            if (adapter.focusImages == null || adapter.focusImages.isEmpty() || adapter.apply == null) {
                // Exactly one header exists (non-empty focus images, or apply), so position 3
                // reports index 2.
                if (adapter.focusImages != null && !adapter.focusImages.isEmpty() || adapter.apply != null) {
                    adapter.itemClickListener.onItemClick(v, position - 1);
                    return;
                }
                adapter.itemClickListener.onItemClick(v, position);
                return;
            }
            // Both header rows are present, so position 3 reports index 1.
            adapter.itemClickListener.onItemClick(v, position - 2);
        }
    }
