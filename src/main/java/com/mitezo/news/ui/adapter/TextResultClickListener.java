/*
 * Forwards a click on a text search row to the adapter's item listener, if one is set. It passes
 * the holder's adapter position, read at click time; RecyclerView gives NO_POSITION for a removed
 * row or one awaiting layout, and that value is passed on unchanged.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class TextResultClickListener implements View.OnClickListener {
            final SearchResultAdapter.TextResultViewHolder holder;
            final SearchResultAdapter outer;

            TextResultClickListener(SearchResultAdapter.TextResultViewHolder holder, SearchResultAdapter outer) {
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
