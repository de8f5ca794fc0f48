/*
 * Opens a personal home page when a user message in the list is clicked. It records the clicked
 * row on the activity, and it marks an unread message as read.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.message.UserMessage;

class NoticeUserItemListener implements AdapterView.OnItemClickListener {
    final NoticeUserActivity activity;

    NoticeUserItemListener(NoticeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        UserMessage userMessage = activity.adapter.getItem(i);
        // selectedPosition is stored on the activity before the new screen is started.
        activity.selectedPosition = i;
        if (userMessage.is_read == 0){
            // Unread messages start the page with request code 110 and read ones with 111, so the
            // activity can tell the two cases apart in its result.
            PersonalHomePageActivity.start(activity, 110, userMessage.id);
            // The message is marked as read only in local memory, and the list is redrawn to show
            // the change.
            userMessage.is_read = 1;
            activity.adapter.notifyDataSetChanged();
        }else{
            PersonalHomePageActivity.start(activity, 111, userMessage.id);
        }
    }
}
