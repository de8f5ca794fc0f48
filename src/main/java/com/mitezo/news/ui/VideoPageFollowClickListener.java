package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

/**
 * Follow button on the video page; a logged-out user is sent to login instead.
 */
class VideoPageFollowClickListener implements View.OnClickListener {
    final VideoPageActivity activity;

    VideoPageFollowClickListener(VideoPageActivity videoPageActivity) {
        this.activity=videoPageActivity;
    }

    @Override
    public void onClick(View v) {
        // The login manager is fetched lazily when the activity has not set it yet.
        if (activity.userManager == null) {
            activity.userManager = LoginManager.getInstance(activity);
        }
        if (activity.userManager.isLoggedIn()) {
            activity.onLoadingCancelled();
        } else {
            LoginActivity.start(activity);
        }
    }
}
