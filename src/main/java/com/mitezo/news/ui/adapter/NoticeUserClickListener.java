/*
 * Opens NoticeUserActivity from a MessageAdapter row with an explicit Intent started on the
 * adapter's context. Nothing on the row or its data changes.
 */
package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mitezo.news.ui.NoticeUserActivity;

class NoticeUserClickListener implements View.OnClickListener {

    NoticeUserClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, NoticeUserActivity.class);
        adapter.context.startActivity(intent);
    }

    final MessageAdapter adapter;

}
