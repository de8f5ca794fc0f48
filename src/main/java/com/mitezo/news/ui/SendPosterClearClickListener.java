/*
 * Clear button for the first chosen topic on the send poster screen; outside type 2 it drops the
 * first selection, syncs the flow layout and empties the first text field.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;

class SendPosterClearClickListener implements View.OnClickListener {
    final SendPosterActivity activity;

    SendPosterClearClickListener(SendPosterActivity sendPosterActivity) {
        this.activity = sendPosterActivity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.topicText1.getText())&&activity.type!=2) {
            activity.topicFlowLayout.onChanged();
            if (activity.selectedTopicIds.size() == 0) {
                activity.topicText1.setText("");
                return;
            }
            // remove(0) removes by index, so the first entry of each parallel list goes and ids
            // and topics stay aligned.
            activity.selectedTopicIds.remove(0);
            activity.selectedTopics.remove(0);
            activity.topicFlowLayout.getAdapter().setSelectedList(new HashSet<Integer>(activity.selectedTopicIds));
            activity.topicText1.setText("");
        }
    }
}
