/*
 * Opens the topic detail screen with the id and title of the post's first topic, so the topic list
 * must not be empty when this is tapped.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.TopicDetailActivity;

class TopicDetailOpenClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostDetail detail;

    TopicDetailOpenClickListener(PostListAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        CityTopic topic = detail.topic.get(0);
        TopicDetailActivity.start(adapter.context, topic.getId(), topic.getTitle());
    }
}
