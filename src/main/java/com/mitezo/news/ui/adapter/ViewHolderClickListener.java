/*
 * Forwards a tap on a topic card to TopicListAdapter's clickListener with the holder's adapter
 * position at tap time; with no listener set, the tap is ignored.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final TopicListAdapter.TopicViewHolder holder;
    final   TopicListAdapter adapter;

    ViewHolderClickListener(TopicListAdapter.TopicViewHolder topicViewHolder,
                            TopicListAdapter topicListAdapter) {
        this.holder = topicViewHolder;
        this.adapter = topicListAdapter;
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, adapterPosition);
        }
    }
}
