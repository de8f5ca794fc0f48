package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

class GotoScoreClickListener implements View.OnClickListener {
    final ImagePageActivity.ImagePagerAdapter owner;

    GotoScoreClickListener(ImagePageActivity.ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The manager is fetched lazily on first click and cached on the activity.
        if (owner.activity.dataManager == null) {
            owner.activity.dataManager = LoginManager.getInstance(owner.activity);
        }
        // Logged-in users reload the detail, and anyone else is sent to log in first.
        if (owner.activity.dataManager.isLoggedIn()) {
            owner.activity.fetchDetail();
        } else {
            LoginActivity.start(owner.activity);
        }
    }
}
