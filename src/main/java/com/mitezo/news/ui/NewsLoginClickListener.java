/*
 * If the user is logged in, awards score for the news page. Otherwise it opens the login screen.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

class NewsLoginClickListener implements View.OnClickListener {
    final NewsPageActivity activity;

    NewsLoginClickListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The LoginManager is fetched on the first tap and cached on the activity for later taps.
        if (activity.userManager == null) {
            activity.userManager = LoginManager.getInstance(activity);
        }
        if (activity.userManager.isLoggedIn()) {
            activity.addScore();
            return;
        }
        LoginActivity.start(activity);
    }
}
