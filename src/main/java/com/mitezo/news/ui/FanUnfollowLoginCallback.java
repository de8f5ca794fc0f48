/*
 * Login callback for the unfollow path: either outcome makes the tapped view clickable again, and
 * a success also finishes the context passed in.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.view.LoginDialog;

class FanUnfollowLoginCallback implements LoginDialog.LoginStatusListener {

    final FanUnfollowClickListener holder;
    final View view;

    FanUnfollowLoginCallback(FanUnfollowClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // The next line casts the context to BaseActivity, so it must be one; any other context
        // type throws ClassCastException.
        view.setClickable(true);
        ((BaseActivity) context).finish();
    }

    @Override
    public void onLoginFailed() {
        view.setClickable(true);
    }

}
