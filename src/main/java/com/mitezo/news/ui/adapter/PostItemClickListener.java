/*
 * Forwards a tap on a post card to the owning adapter's action listener. The holder's adapter
 * position is read at click time, so inserts or removals since binding are reflected. The position
 * may be RecyclerView.NO_POSITION while the holder is being removed.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class PostItemClickListener implements View.OnClickListener {

    final PostListAdapter.PostViewHolder holder;

    final PostListAdapter outer;

    PostItemClickListener(PostListAdapter.PostViewHolder holder, PostListAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (outer.actionListener != null) {
            outer.actionListener.onItemClick(v, position);
        }
    }
}
