/*
 * Handles a tap on a post's comment button. Posts whose ops flag is false are refused with a
 * toast. Otherwise a logged-in user gets the reply dialog straight away, and a logged-out user is
 * sent to the login screen with a LoginCallback that wraps this listener.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class PostCommentClickListener implements View.OnClickListener {

    final PostListAdapter host;

    final PostDetail post;

    PostCommentClickListener(PostListAdapter host,PostDetail post) {
        this.host = host;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // The ops check comes before the login check, so the refusal toast appears even for a
        // logged-out user.
        if (!post.ops){
            Toast.makeText(this.host.context, "您的帖子还未通过审核，不能评论", Toast.LENGTH_SHORT).show();
            return;
        }

        if (LoginManager.getInstance(this.host.context).isLoggedIn()) {
            this.host.showReplyDialog(post);
        } else {
            // The callback is given this listener so that the comment flow can continue once login
            // finishes.
            LoginActivity.startWithCallback(this.host.context, new LoginCallback(this));
        }
    }
}
