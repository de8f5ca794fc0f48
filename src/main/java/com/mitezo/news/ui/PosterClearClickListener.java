/*
 * Clears the second topic text and removes the last selected topic, keeping the topic list, its
 * ids and the flow layout's selection in step. It acts only when that text is non-empty and type
 * is not 2.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;

class PosterClearClickListener implements View.OnClickListener {
    final SendPosterActivity activity;

    PosterClearClickListener(SendPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.activity.topicText2.getText())&&this.activity.type!=2) {
            // With one topic, index 0 is removed. With two, index 1 is removed. Any other size
            // leaves the list as it is.
            if (this.activity.selectedTopics.size() == 1) {
                this.activity.selectedTopics.remove(0);
            } else if (this.activity.selectedTopics.size() == 2) {
                this.activity.selectedTopics.remove(1);
            }
            this.activity.topicFlowLayout.onChanged();
            // The ids follow the same rule. For example, [7, 9] becomes [7] and the adapter's
            // selection is reset to {7}. With zero or more than two ids, only the text is cleared
            // and the selection is not reset.
            if (this.activity.selectedTopicIds.size() == 1) {
                this.activity.selectedTopicIds.remove(0);
            } else if (this.activity.selectedTopicIds.size() == 2) {
                this.activity.selectedTopicIds.remove(1);
            } else {
                this.activity.topicText2.setText("");
                return;
            }
            this.activity.topicText2.setText("");
            this.activity.topicFlowLayout.getAdapter().setSelectedList(new HashSet(this.activity.selectedTopicIds));
        }
    }
}
