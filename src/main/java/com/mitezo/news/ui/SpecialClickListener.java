/*
 * On click, fills the activity's commonManager with the LoginManager instance if it is still null,
 * then calls claimScore when logged in or opens the login screen when not.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

class SpecialClickListener implements View.OnClickListener{
    final SpecialActivity_new activity;
    SpecialClickListener(SpecialActivity_new activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        if (activity.commonManager == null) {
            activity.commonManager = LoginManager.getInstance(activity);
        }
        if (activity.commonManager.isLoggedIn()) {
            activity.claimScore();
        } else {
            LoginActivity.start(activity);
        }
    }
}
