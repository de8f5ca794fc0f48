/*
 * Rebuilds the send poster screen's chosen topics from the flow layout's selected positions and
 * shows up to two titles in the two topic text fields; type 2 ignores selection.
 */
package com.mitezo.news.ui;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class SendPosterSelectListener implements TagFlowLayout.OnSelectListener {
    final SendPosterActivity activity;
    SendPosterSelectListener(SendPosterActivity sendPosterActivity) {
        this.activity=sendPosterActivity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        if (activity.type == 2) {
            return;
        }

       // Both lists are rebuilt from scratch each time, in the set's iteration order, and stay
       // index-aligned.
       activity.selectedTopicIds.clear();
       activity.selectedTopics.clear();
        if (selectPosSet.size() == 0) {
           activity.topicText1.setText("");
           activity.topicText2.setText("");
            return;
        }
        for (Integer integer : selectPosSet) {
           activity.selectedTopicIds.add(integer);
           activity.selectedTopics.add(activity.topics.get(integer));
        }

        // With three or more selections neither text field is rewritten.
        if (activity.selectedTopicIds.size() == 1) {
           activity.topicText1.setText(activity.topics.get(activity.selectedTopicIds.get(0)).getTitle());
           activity.topicText2.setText("");
        } else if (activity.selectedTopicIds.size() == 2) {
            activity.topicText1.setText(activity.topics.get(activity.selectedTopicIds.get(0)).getTitle());
            activity.topicText2.setText(activity.topics.get(activity.selectedTopicIds.get(1)).getTitle());
        }
    }
}
