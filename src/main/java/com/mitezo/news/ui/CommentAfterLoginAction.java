/*
 * Login callback that, once the user has logged in from a news page, opens a comment dialog set up
 * as a reply to the given post with the text captured earlier. A failed login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.ui.view.LoginDialog;

class CommentAfterLoginAction implements LoginDialog.LoginStatusListener {
    final NewsPageActivity.PageWebViewClient outer;
    final String postId;
    final String content;

    CommentAfterLoginAction(NewsPageActivity.PageWebViewClient client, String postId, String content) {
        outer = client;
        this.postId = postId;
        this.content = content;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // 1. 评论弹框
        CommentDialog commentDialog = CommentDialog.create(outer.activity);
        // newsCid and postId are strings parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException here.
        commentDialog.setupReply(Long.valueOf(outer.activity.newsCid), Long.valueOf(postId), content, 0);
        commentDialog.show();
    }

    @Override
    public void onLoginFailed() {

    }
}
