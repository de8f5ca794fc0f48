/*
 * Opens the like notice screen from a MessageAdapter row and marks that message read in memory.
 * Setting is_read before notifyDataSetChanged lets the redraw show the row as read. It then calls
 * markRead with the fixed code 4.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.message.LoveMessage;
import com.mitezo.news.ui.NoticeLoveActivity;

class LoveMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final LoveMessage message;

    LoveMessageClickListener(MessageAdapter adapter, LoveMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NoticeLoveActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(4);
    }
}
