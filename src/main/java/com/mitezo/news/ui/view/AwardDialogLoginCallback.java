/*
 * Login outcome callback held for an award dialog. On success it finishes the activity passed in,
 * which must be a BaseActivity for the cast to hold; failure does nothing.
 */
package com.mitezo.news.ui.view;

import android.content.Context;

import com.mitezo.news.ui.BaseActivity;

class AwardDialogLoginCallback implements LoginDialog.LoginStatusListener {

    final AwardDialog dialog;

    AwardDialogLoginCallback(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoginSuccess(Context context) {
        ((BaseActivity) context).finish();
    }

    @Override
    public void onLoginFailed() {

    }
}
