/*
 * Opens TopicDetailActivity for the tapped row, passing that topic's id and title.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.group.Topic;

class ChooseTopicItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseActivity activity;

    ChooseTopicItemClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes topicAdapter, so that adapter must be the one backing the clicked list.
        Topic topic = activity.topicAdapter.getItem(position);
        // A null item ends the tap without navigating.
        if (topic == null) return;
        TopicDetailActivity.start(activity, topic.id, topic.title);
    }
}
