/*
 * Login listener for PosterDetailActivity that only refreshes owner controls. It fetches the user
 * from LoginManager when none is cached, then enables the controls only when the user id string
 * equals the author id passed through String.valueOf. A failed login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.LoginDialog;

class PosterLoginCheck implements LoginDialog.LoginStatusListener {
    final PosterDetailActivity activity;

    PosterLoginCheck(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(Context context) {
        if(activity.currentUser == null)
        activity.currentUser = LoginManager.getInstance(activity).getUser();
        if(activity.currentUser.id.equals(String.valueOf(activity.adapter.getContent().user.id)))
            activity.setOwnerControls(true);
        else
            activity.setOwnerControls(false);
    }

    @Override
    public void onLoginFailed() {
    }
}
