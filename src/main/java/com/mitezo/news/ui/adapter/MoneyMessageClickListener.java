/*
 * Opens the money notice screen from a MessageAdapter row and marks that message read in memory.
 * Setting is_read before notifyDataSetChanged lets the redraw show the row as read. It then calls
 * markRead with the fixed code 3.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.message.MoneyMessage;
import com.mitezo.news.ui.NoticeMoneyActivity;

class MoneyMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MoneyMessage message;

    MoneyMessageClickListener(MessageAdapter adapter, MoneyMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NoticeMoneyActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(3);
    }
}
