/*
 * Login listener for FollowFragment: after a successful login it sets page back to 1 and reloads
 * the followed posts. A failed login changes nothing.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

class LoginRefreshCallback implements LoginDialog.LoginStatusListener {
    final FollowFragment fragment;

    LoginRefreshCallback(FollowFragment followFragment) {
        this.fragment = followFragment;
    }

    @Override
    public void onLoginSuccess(Context context) {
        this.fragment.page = 1;
        this.fragment.loadPosts(true);
    }

    @Override
    public void onLoginFailed() {
    }
}
