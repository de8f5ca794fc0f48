/*
 * Login result listener for FollowClickListener. Either outcome makes the follow button clickable
 * again. Success also finishes the login screen, whose context must be a BaseActivity for the
 * cast.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.view.LoginDialog;

class FollowLoginCallback implements LoginDialog.LoginStatusListener {
    FollowLoginCallback(FollowClickListener followclicklistener, View view) {
        adapter = followclicklistener;
        this.view = view;
    }

    @Override
    public void onLoginFailed() {
        view.setClickable(true);
    }

    @Override
    public void onLoginSuccess(Context context) {
        view.setClickable(true);
        ((BaseActivity) context).finish();
    }

    final FollowClickListener adapter;
    final View view;

}
