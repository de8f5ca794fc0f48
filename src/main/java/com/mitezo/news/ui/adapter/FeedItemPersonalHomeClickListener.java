/*
 * Opens the personal home page of the content's author, with the value 2 and the author id as a
 * string, when tapped. If nobody is logged in it opens the login screen instead; login state is
 * checked on each tap.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class FeedItemPersonalHomeClickListener implements View.OnClickListener {
    final PosterContentAdapter feedItem;

    FeedItemPersonalHomeClickListener(PosterContentAdapter feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View view) {
        if (LoginManager.getInstance(feedItem.context).isLoggedIn()) {
            PersonalHomePageActivity.start(feedItem.context, 2, "" + feedItem.content.user.id);
        } else {
            LoginActivity.start(feedItem.context);
        }
    }
}
