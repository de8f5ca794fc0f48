/*
 * Login callback that resumes replying to the comment captured at construction on the store detail
 * screen once login succeeds. A failed login leaves the screen unchanged.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.ui.view.LoginDialog;

class CommentLoginAction implements LoginDialog.LoginStatusListener {
    final StoreDetailActivity activity;
    final Comment comment;

    CommentLoginAction(StoreDetailActivity storeDetailActivity, Comment comment) {
        activity = storeDetailActivity;
        this.comment = comment;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // The captured comment is handed to replyComment as it is.
        activity.replyComment(comment);
    }

    @Override
    public void onLoginFailed() {
    }
}
