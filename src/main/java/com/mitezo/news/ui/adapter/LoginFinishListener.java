/*
 * Receives the login result started by RichesFollowClickListener. Either outcome makes the follow
 * view clickable again, undoing the disable done on tap; success also casts the given context to
 * BaseActivity and finishes it, and does not itself perform the follow.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.view.LoginDialog;

class LoginFinishListener implements LoginDialog.LoginStatusListener {
        final RichesFollowClickListener owner;
        final View view;

        LoginFinishListener(RichesFollowClickListener owner, View view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public void onLoginSuccess(Context context) {
            view.setClickable(true);
            ((BaseActivity) context).finish();
        }

        @Override
        public void onLoginFailed() {
            view.setClickable(true);
        }
    }
