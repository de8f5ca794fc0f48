/*
 * Login listener for PosterDetailActivity. After a successful login it loads the current user if
 * none is cached. It shows owner controls only when that user's id equals the poster author's id,
 * converted with String.valueOf, and then opens the reply dialog.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.LoginDialog;

class PosterLoginCallback implements LoginDialog.LoginStatusListener {
    final PosterDetailActivity activity;

    PosterLoginCallback(PosterDetailActivity activity) {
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

        activity.showReplyDialog();
    }

    @Override
    public void onLoginFailed() {
    }
}
