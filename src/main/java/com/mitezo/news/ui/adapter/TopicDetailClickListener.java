/*
 * Opens the topic detail screen for the first topic attached to a post, passing its id and title;
 * the post's topic list must hold at least one entry.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.TopicDetailActivity;

class TopicDetailClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostDetail detail;

    TopicDetailClickListener(PostListAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        CityTopic topic = detail.topic.get(0);
        TopicDetailActivity.start(adapter.context, topic.getId(), topic.getTitle());
    }
}
