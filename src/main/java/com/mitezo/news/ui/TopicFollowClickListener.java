/*
 * Follow button for a topic row in ChooseActivity's list: an already followed topic only toasts,
 * otherwise it subscribes through FollowManager and lets FollowRequestCallback update the row.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.group.Topic;
import com.mitezo.news.manager.FollowManager;

class TopicFollowClickListener implements View.OnClickListener {
    final ChooseActivity.TopicAdapter holder;
    final Topic topic;
    final ChooseActivity.TopicAdapter.TopicViewHolder viewHolder;

    TopicFollowClickListener(ChooseActivity.TopicAdapter profileHolder, Topic topic, ChooseActivity.TopicAdapter.TopicViewHolder topicViewHolder) {
        this.holder=profileHolder;
        this.topic=topic;
        this.viewHolder=topicViewHolder;
    }

    @Override
    public void onClick(View v) {
        if(topic.follow){
            this.holder.activity.showToast("已经关注了");
            return ;
        }
        // The callback gets this listener and reads holder, viewHolder and topic from it.
        FollowManager.getInstance().subscribeTopic(topic.id, new FollowRequestCallback(this));
    }
}
