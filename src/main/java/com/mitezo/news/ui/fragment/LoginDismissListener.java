/*
 * Reacts to a login dialog's outcome on the view passed in: a failure makes it unclickable, and a
 * success makes it clickable again and finishes the context, which must be a BaseActivity because
 * of the cast.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.view.LoginDialog;

class LoginDismissListener implements LoginDialog.LoginStatusListener {
    final FollowClickListener fragment;
    final View view;

    LoginDismissListener(FollowClickListener followClickListener, View view) {
        this.fragment = followClickListener;
        this.view = view;
    }

    @Override
    public void onLoginFailed() {
        view.setClickable(false);
    }

    @Override
    public void onLoginSuccess(Context context) {
        view.setClickable(true);
        ((BaseActivity) context).finish();
    }
}
