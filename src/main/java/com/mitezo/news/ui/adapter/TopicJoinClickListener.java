package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.Topic;
import com.mitezo.news.manager.FollowManager;

/**
 * Unsubscribes the topic at a fixed position, captured when the row was last bound.
 */
class TopicJoinClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    TopicJoinClickListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is not re-read on click, so a list changed since the last bind resolves to a
        // different topic.
        FollowManager.getInstance().unsubscribeTopic(adapter.topics.get(position).id,
                new RemoveItemCallback(this));
    }
}
