/*
 * Resumes a reply after login: when the login dialog reports success, it opens the reply dialog
 * for the post held by the comment click listener that created it, and a failed login does
 * nothing.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

class LoginCallback implements LoginDialog.LoginStatusListener {
        final PostCommentClickListener owner;

        LoginCallback(PostCommentClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onLoginSuccess(Context context) {
            owner.host.showReplyDialog(owner.post);
        }

        @Override
        public void onLoginFailed() {
            // do nothing
        }
    }
