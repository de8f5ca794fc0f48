/*
 * Opens the comment notice screen from a MessageAdapter row, then marks that message read in
 * memory. Setting is_read before notifyDataSetChanged lets the redraw show the row as read.
 * Finally it calls markRead with the fixed code 5.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.message.CommentMessage;
import com.mitezo.news.ui.NoticeCommentActivity;

/**
 * Each row gets its own listener, holding the adapter and the message that is changed on click.
 */
class CommentMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final CommentMessage message;

    CommentMessageClickListener(MessageAdapter adapter, CommentMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        NoticeCommentActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(5);
    }
}
