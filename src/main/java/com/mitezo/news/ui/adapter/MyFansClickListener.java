/*
 * Handles a tap on the fans message row. It opens the fans notice screen, marks the message read
 * in memory, redraws the list and reports the read with category 2.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.message.MyFansMessage;
import com.mitezo.news.ui.NoticeMyFansActivity;

class MyFansClickListener implements View.OnClickListener{
    final MessageAdapter   adapter;
    final MyFansMessage message;

    MyFansClickListener(MessageAdapter adapter, MyFansMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NoticeMyFansActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        // Category 2 here, against category 1 for city messages.
        adapter.markRead(2);
    }
}
