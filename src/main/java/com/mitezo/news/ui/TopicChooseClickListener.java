/*
 * Toggles the choice of one topic row in TopicChooseActivity, keeping the topic's isChoose flag,
 * the button's look and the activity's selectedPositions list in step. Deselecting drops this
 * row's position from the list; selecting adds it, but only while fewer than two positions are
 * held.
 */
package com.mitezo.news.ui;

import android.graphics.Color;
import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.CityTopic;

class TopicChooseClickListener implements View.OnClickListener {
    final TopicChooseActivity.TopicAdapter adapter;
    final TopicChooseActivity.TopicAdapter.ViewHolder holder;
    /**
     * Adapter position of this row; it is the value stored in selectedPositions to mark the topic
     * as chosen.
     */
    final int position;
    final CityTopic topic;

    TopicChooseClickListener(TopicChooseActivity.TopicAdapter topicAdapter, CityTopic cityTopic, TopicChooseActivity.TopicAdapter.ViewHolder viewHolder, int position) {
        this.adapter = topicAdapter;
        this.topic = cityTopic;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.topic.isChoose) {
            this.holder.chooseButton.setText("选择");
            this.holder.chooseButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.holder.chooseButton.setBackgroundDrawable(this.adapter.activity.getResources().getDrawable(R.drawable.bg_green_9));
            // Entries equal to this row's position are removed from the shared list.
            for (int i = 0; i < this.adapter.activity.selectedPositions.size(); i++) {
                if (this.adapter.activity.selectedPositions.get(i).intValue() == this.position) {
                    this.adapter.activity.selectedPositions.remove(i);
                }
            }
            this.topic.isChoose = false;
        } else if (this.adapter.activity.selectedPositions.size() >= 2) {
            this.adapter.activity.showToast("最多选择两个话题");
        } else {
            this.holder.chooseButton.setText("已选择");
            this.holder.chooseButton.setTextColor(Color.parseColor("#999999"));
            this.holder.chooseButton.setBackgroundDrawable(this.adapter.activity.getResources().getDrawable(R.drawable.bg_e8));
            this.adapter.activity.selectedPositions.add(Integer.valueOf(this.position));
            this.topic.isChoose = true;
        }
    }
}
