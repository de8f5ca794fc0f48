/*
 * Topic click handler for the home feed: it takes the city topic at the clicked position from
 * topicAdapter and opens TopicDetailActivity with that topic's id and title.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.ui.TopicDetailActivity;
import com.mitezo.news.ui.adapter.TopicListAdapter;

class TopicClickListener implements TopicListAdapter.OnTopicClickListener {
    final HomeFeedFragment owner;

    TopicClickListener(HomeFeedFragment homeFeedFragment) {
        owner = homeFeedFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        CityTopic cityTopic = owner.topicAdapter.getTopics().get(position);
        TopicDetailActivity.start(owner.activity, cityTopic.getId(), cityTopic.getTitle());
    }
}
