/*
 * Login dialog listener: after a successful login it copies the logged-in user's id from
 * LoginManager into the owner's fragment. A failed login changes nothing.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.LoginDialog;

class FollowLoginCallback implements LoginDialog.LoginStatusListener {
    final UserItemListener owner;

    FollowLoginCallback(UserItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(final Context context) {
        owner.fragment.userId = LoginManager.getInstance(owner.fragment.getActivity()).getLoginInfo().user.id;
    }

    @Override
    public void onLoginFailed() {
    }
}
