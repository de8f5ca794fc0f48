/*
 * Login listener for ExpertFollowListener: after login succeeds it stores the logged-in user's id,
 * read from LoginManager's login info, as the owner fragment's currentUserId. A failed login does
 * nothing.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.LoginDialog;

class LoginUserIdCallback implements LoginDialog.LoginStatusListener {
    final ExpertFollowListener owner;

    LoginUserIdCallback(ExpertFollowListener expertFollowListener) {
        this.owner = expertFollowListener;
    }

    @Override
    public void onLoginSuccess(Context context) {
        this.owner.fragment.currentUserId = LoginManager.getInstance(this.owner.fragment.getActivity()).getLoginInfo().user.id;
    }

    @Override
    public void onLoginFailed() {
    }
}
