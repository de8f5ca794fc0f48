/*
 * Opens the plate screen for the second topic attached to a post, passing its id and title; the
 * post's topic list must hold at least two entries, since index 1 is read.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.PlateActivity;

class SecondTopicPlateClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostDetail detail;

    SecondTopicPlateClickListener(PostListAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        CityTopic topic = detail.topic.get(1);
        PlateActivity.start(adapter.context, topic.getId(), topic.getTitle());
    }
}
