/*
 * Result handler for following a topic from ChooseActivity's list: failure only toasts, and
 * success restyles the row's button as followed and marks the topic followed.
 */
package com.mitezo.news.ui;

import android.graphics.Color;

import com.mitezo.news.R;
import com.mitezo.news.manager.FollowManager;

class FollowRequestCallback implements FollowManager.OperationCallback {
    final TopicFollowClickListener owner;

    FollowRequestCallback(TopicFollowClickListener topicFollowClickListener) {
        owner = topicFollowClickListener;
    }

    @Override
    public void onFailure() {
        owner.holder.activity.showToast("关注失败");
    }

    @Override
    public void onSuccess() {
        // Only on the page titled "我的话题" is the activity's attention count raised and copied into
        // attentionEvent.count.
        if (owner.holder.context != null && (owner.holder.context instanceof ChooseActivity) && "我的话题".equals(((ChooseActivity) owner.holder.context).getPageTitle())) {
            owner.holder.activity.attentionCount++;
            owner.holder.activity.attentionEvent.count = owner.holder.activity.attentionCount;
        }
        owner.viewHolder.followButton.setText("已关注");
        owner.viewHolder.followButton.setTextColor(Color.parseColor("#999999"));
        owner.viewHolder.followButton.setBackgroundDrawable(owner.holder.activity.getResources().getDrawable(R.drawable.live_attention_item_bg));
        owner.holder.activity.showToast("关注成功");
        // Setting follow makes TopicFollowClickListener answer later taps with a toast instead of
        // another subscribe call.
        owner.topic.follow = true;
    }
}
