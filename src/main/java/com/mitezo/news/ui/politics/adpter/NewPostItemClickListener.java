/*
 * Forwards a click on a NewPostAdapter row to the adapter's listener, passing the row's item view
 * and the position captured at construction rather than one read at click time; nothing happens
 * while the adapter's listener is null.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;

class NewPostItemClickListener implements View.OnClickListener {
    final NewPostAdapter adapter;
    final NewPostAdapter.ItemViewHolder holder;
    final int position;

    NewPostItemClickListener(NewPostAdapter adapter, NewPostAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(holder.itemView, position);
    }
}
