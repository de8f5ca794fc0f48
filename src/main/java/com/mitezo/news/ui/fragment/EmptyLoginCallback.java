package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

/**
 * Login listener with no-op callbacks, used only so the login screen has a listener to call.
 */
class EmptyLoginCallback implements LoginDialog.LoginStatusListener {
    final FollowedPostListFragment owner;

    EmptyLoginCallback(FollowedPostListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(Context context) {

    }

    @Override
    public void onLoginFailed() {
    }
}
