/*
 * Handles taps on a comment row: it reads the holder's position at click time and passes the
 * matching comment and its content to the adapter's listener, if one is set.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.comment.Comment;

class CommentClickListener implements View.OnClickListener {
    final PosterContentAdapter.CommentViewHolder holder;
    final PosterContentAdapter outer;

    CommentClickListener(PosterContentAdapter.CommentViewHolder holder, PosterContentAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Rows are offset by one from comments, so adapter row 1 maps to comment 0.
        Comment comment = holder.adapter.content.comment.get(position - 1);
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onCommentAction(comment, holder.adapter.content);
        }
    }
}
