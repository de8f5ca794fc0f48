/*
 * Login listener bound to one comment. After a successful login it opens the comment dialog in
 * CommentListActivity for that same comment; a failed login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.ui.view.LoginDialog;

class CommentLoginCallback implements LoginDialog.LoginStatusListener{
    final CommentListActivity activity;
    final Comment comment;

    CommentLoginCallback(CommentListActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onLoginSuccess(Context context) {
        activity.showCommentDialog(comment);
    }

    @Override
    public void onLoginFailed() {
    }
}
