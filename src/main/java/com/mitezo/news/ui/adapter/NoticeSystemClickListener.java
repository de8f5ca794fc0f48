/*
 * Opens the system notice screen for a tapped notice, then marks it read both locally and through
 * the adapter.
 */
package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mitezo.news.data.model.message.NoticeMessage;
import com.mitezo.news.ui.NoticeSystemActivity;

class NoticeSystemClickListener implements View.OnClickListener {
    final NoticeMessage message;
    final MessageAdapter adapter;

    NoticeSystemClickListener(MessageAdapter adapter, NoticeMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, NoticeSystemActivity.class);
        // The extra carries the read flag from before this click, so the new screen can tell
        // whether the notice was unread; the flag is overwritten just below, so this order
        // matters.
        i.putExtra("read", message.is_read);
        adapter.context.startActivity(i);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(7);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
    }
}
