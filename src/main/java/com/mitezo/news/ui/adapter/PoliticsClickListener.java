/*
 * Opens the politics notice screen, then marks the tapped message read: the local flag and a list
 * refresh update the row, and markRead(8) reports it through the adapter.
 */
package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mitezo.news.data.model.message.PoliticsMessage;
import com.mitezo.news.ui.NoticePoliticsActivity;

class PoliticsClickListener implements View.OnClickListener {
    final PoliticsMessage message;
    final MessageAdapter adapter;

    PoliticsClickListener(MessageAdapter adapter, PoliticsMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(adapter.context, NoticePoliticsActivity.class);
        adapter.context.startActivity(in);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(8);
    }
}
