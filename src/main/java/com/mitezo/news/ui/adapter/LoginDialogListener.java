/*
 * Receives the login dialog's outcome for a follow click and makes the tapped view clickable again
 * in both cases.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.view.LoginDialog;

class LoginDialogListener implements LoginDialog.LoginStatusListener {
    final ExpertFollowClickListener adapter;
    final View view;

    LoginDialogListener(ExpertFollowClickListener adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    /**
     * On success the given context is cast to BaseActivity and finished, so it must be that kind
     * of activity or the cast throws.
     */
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
