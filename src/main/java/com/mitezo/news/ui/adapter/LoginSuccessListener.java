/*
 * Completes a like that was waiting for login: on success it forwards the post to the adapter's
 * action listener when one is set, and on failure it clears isLiking so the post can be liked
 * again. Success leaves isLiking set.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

class LoginSuccessListener implements LoginDialog.LoginStatusListener {
        final PostLikeClickListener owner;

        LoginSuccessListener(PostLikeClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onLoginSuccess(Context context) {
            if (owner.adapterRef.actionListener != null) {
                owner.adapterRef.actionListener.onPostAction(owner.post);
            }
        }

        @Override
        public void onLoginFailed() {
            owner.post.isLiking = false;
        }
    }
