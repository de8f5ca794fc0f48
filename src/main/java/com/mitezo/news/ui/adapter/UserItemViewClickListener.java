/*
 * Forwards a tap on a whole expert user row to the adapter's OnItemClickListener, if one is set.
 * The holder's adapter position is read at tap time and can be RecyclerView.NO_POSITION (-1) while
 * the list is changing.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class UserItemViewClickListener implements View.OnClickListener {
    final ExpertUserAdapter.UserViewHolder holder;
    final ExpertUserAdapter adapter;

    UserItemViewClickListener(ExpertUserAdapter.UserViewHolder holder, ExpertUserAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, position);
        }
    }
}
