package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.view.LoginDialog;

/**
 * Result handler for a login started from FollowListFollowClickListener; it turns the tapped view's
 * clickability back on or off.
 */
class LoginFinishCallback implements LoginDialog.LoginStatusListener {
    final FollowListFollowClickListener fragment;
    final View view;

    LoginFinishCallback(FollowListFollowClickListener listener, View view) {
        this.fragment = listener;
        this.view = view;
    }

    @Override
    public void onLoginSuccess(Context context) {
        this.view.setClickable(true);
        ((BaseActivity) context).finish();
    }

    @Override
    public void onLoginFailed() {
        this.view.setClickable(false);
    }
}
