/*
 * Forwards a click on a thumbnail search row to the adapter's item listener, when one is set. It
 * sends the position the holder reports at the moment of the click, including NO_POSITION for a
 * row RecyclerView no longer ties to an item.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class ThumbResultClickListener implements View.OnClickListener {

            final SearchResultAdapter.ThumbResultViewHolder holder;
            final SearchResultAdapter outer;

            ThumbResultClickListener(SearchResultAdapter.ThumbResultViewHolder holder, SearchResultAdapter outer) {
                this.holder = holder;
                this.outer = outer;
            }

            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (outer.listener != null) {
                    outer.listener.onItemClick(v, pos);
                }
            }
        }
