/*
 * Handles the result of a like request on a PosterContentAdapter comment row. Failure only shows a
 * toast. Success updates the comment model, then the captured holder's count and icon, then the
 * whole adapter.
 */
package com.mitezo.news.ui.adapter;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.manager.CommentManager;

class LikeCallback implements CommentManager.CommentCallback {

    LikeCallback(PosterContentAdapter adapter, Comment comment,
                 PosterContentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onFailure() {
        Toast.makeText(adapter.context, "点赞失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        comment.is_like = 1;
        // Stores loves + 1 in comment.loves, e.g. 7 becomes 8, so a rebind shows the new count.
        comment.loves += 1;
        // The holder is updated directly so the row changes at once. The notifyDataSetChanged
        // below then rebinds every row from the changed model.
        holder.likeCountText.setText((new StringBuilder()).append(comment.loves).append("").toString());
        holder.likeImage.setImageResource(R.drawable.ic_comment_is_loved);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, "点赞成功", Toast.LENGTH_SHORT).show();
    }

    final PosterContentAdapter adapter;
    final Comment comment;
    final PosterContentAdapter.CommentViewHolder holder;
}
