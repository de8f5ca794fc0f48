/*
 * Receives the result of a like request for one comment in the comment list. On failure it only
 * shows a toast. On success it sets the liked flag, adds one to the like count in the model and
 * refreshes the list.
 */
package com.mitezo.news.ui.adapter;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;

class LikeResultCallback implements com.mitezo.news.manager.CommentManager.CommentCallback {
    final CommentAdapter adapter;
    final Comment        comment;
    final CommentAdapter.CommentFullViewHolder holder;

    LikeResultCallback(CommentAdapter commentAdapter, Comment comment, CommentAdapter.CommentFullViewHolder holder) {
        adapter = commentAdapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onFailure() {
        // No model state changes on failure, so the row stays as it was.
        Toast.makeText(adapter.context, "点赞失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        // The comment model is updated and the adapter rebinds whichever row shows it.
        comment.is_like = 1;
        // The count is incremented locally rather than re-read, so 10 likes become 11 on screen.
        comment.loves += 1;
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, "点赞成功", Toast.LENGTH_SHORT).show();
    }
}
