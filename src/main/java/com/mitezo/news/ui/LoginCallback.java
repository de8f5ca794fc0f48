/*
 * A login-status listener that makes a view clickable again whatever the login outcome. On success
 * it also finishes the activity passed in as the context.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.view.LoginDialog;

class LoginCallback implements LoginDialog.LoginStatusListener {
    final FanFollowClickListener outer;
    final View view;

    LoginCallback(FanFollowClickListener fanFollowClickListener, View view) {
        this.outer = fanFollowClickListener;
        this.view = view;
    }

    /**
     * The context must be a BaseActivity, because any other Context makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onLoginSuccess(Context context) {
        this.view.setClickable(true);
        ((BaseActivity) context).finish();
    }

    @Override
    public void onLoginFailed() {
        this.view.setClickable(true);
    }
}
