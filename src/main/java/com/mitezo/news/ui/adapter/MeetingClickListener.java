/*
 * Opens the meeting notice screen for a tapped message and then marks that message read.
 */
package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mitezo.news.data.model.message.MeetingMessage;
import com.mitezo.news.ui.NoticeMeetingActivity;

class MeetingClickListener implements View.OnClickListener {
    final MeetingMessage message;
    final MessageAdapter adapter;

    MeetingClickListener(MessageAdapter adapter, MeetingMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(adapter.context, NoticeMeetingActivity.class);
        adapter.context.startActivity(in);
        // Setting is_read locally and notifying the adapter redraws the row as read at once;
        // markRead(9) then reports the read through the adapter.
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(9);
    }
}
