/*
 * Login listener that opens the CommentListFragment's comment dialog for the comment that was
 * tapped, once login succeeds. A failed login does nothing, so the dialog is not shown.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.ui.view.LoginDialog;

class CommentLoginCallback implements LoginDialog.LoginStatusListener {
    final Comment comment;
    final CommentListFragment fragment;

    CommentLoginCallback(CommentListFragment commentListFragment, Comment comment) {
        this.fragment = commentListFragment;
        this.comment = comment;
    }

    @Override
    public void onLoginSuccess(Context context) {
        this.fragment.showCommentDialog(this.comment);
    }

    @Override
    public void onLoginFailed() {
    }
}
