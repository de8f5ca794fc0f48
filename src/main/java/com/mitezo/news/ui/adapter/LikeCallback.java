package com.mitezo.news.ui.adapter;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.manager.CommentManager;

/**
 * Handles the like result for a PosterContentAdapter row by updating the bound holder directly.
 */
class LikeCallback implements CommentManager.CommentCallback {

    LikeCallback(PosterContentAdapter adapter, Comment comment,
                 PosterContentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onFailure() {
        Toast.makeText(adapter.context, "点赞失败", 0).show();
    }

    @Override
    public void onSuccess() {
        comment.is_like = 1;
        // Shows loves + 1, e.g. 7 becomes "8", but does not store it in comment.loves, so a rebind
        // shows the old count again.
        holder.likeCountText.setText((new StringBuilder()).append(1L + comment.loves).append("").toString());
        holder.likeImage.setImageResource(R.drawable.ic_comment_is_loved);
        Toast.makeText(adapter.context, "点赞成功", 0).show();
    }

    final PosterContentAdapter adapter;
    final Comment comment;
    final PosterContentAdapter.CommentViewHolder holder;
}
