/*
 * Forwards a row tap to the adapter's listener with the position read from the holder at tap time,
 * so it stays correct after the list shifts; it may be RecyclerView.NO_POSITION if the row is
 * being removed.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class RichesItemClickListener implements View.OnClickListener {
        final RichesUserAdapter.RichesUserHolder holder;
        final RichesUserAdapter owner;

        RichesItemClickListener(RichesUserAdapter.RichesUserHolder holder, RichesUserAdapter owner) {
            this.holder = holder;
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            int position = holder.getAdapterPosition();
            if (owner.listener != null) {
                owner.listener.onItemClick(v, position);
            }
        }
    }
