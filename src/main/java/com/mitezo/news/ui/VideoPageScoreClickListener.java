package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

/**
 * Score button on the video page: claims the video's score, or sends a logged-out user to login.
 */
class VideoPageScoreClickListener implements View.OnClickListener {
    final VideoPageActivity activity;

    VideoPageScoreClickListener(VideoPageActivity videoPageActivity) {
        this.activity=videoPageActivity;
    }

    @Override
    public void onClick(View v) {
        // The login manager is fetched lazily when the activity has not set it yet.
        if (activity.userManager == null) {
            activity.userManager = LoginManager.getInstance(activity);
        }
        if (activity.userManager.isLoggedIn()) {
            activity.claimScore();
        } else {
            LoginActivity.start(activity);
        }
    }
}
