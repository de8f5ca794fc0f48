/*
 * Opens the topic detail screen when a topic in the header's list is tapped. It looks up the
 * CityTopic at the tapped index in the header holder's TopicListAdapter and passes its id and
 * title with the owner's context.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.ui.TopicDetailActivity;

class TopicClickListener implements TopicListAdapter.OnTopicClickListener {
    final PlatePostListAdapter.HeaderViewHolder holder;
    final PlatePostListAdapter owner;

    TopicClickListener(PlatePostListAdapter.HeaderViewHolder headerViewHolder, PlatePostListAdapter platePostListAdapter) {
        this.holder = headerViewHolder;
        this.owner = platePostListAdapter;
    }

    @Override
    public void onItemClick(View view, int i) {
        CityTopic cityTopic = holder.topicAdapter.getTopics().get(i);
        TopicDetailActivity.start(owner.context, cityTopic.getId(), cityTopic.getTitle());
    }
}
