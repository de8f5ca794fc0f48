package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

/**
 * Gates a click on login. It creates the activity's login manager on demand, then fetches the
 * detail or opens the login screen.
 */
class ScorePanelClickListener implements View.OnClickListener {
    final ImagePageActivity activity;

    ScorePanelClickListener(ImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.dataManager == null) {
            this.activity.dataManager = LoginManager.getInstance(this.activity);
        }
        if (this.activity.dataManager.isLoggedIn()) {
            this.activity.fetchDetail();
        } else {
            LoginActivity.start(this.activity);
        }
    }
}
