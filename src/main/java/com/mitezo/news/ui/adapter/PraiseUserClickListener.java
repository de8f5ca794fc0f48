/*
 * Opens the personal home page of a user from the praise list when their avatar is tapped, or the
 * login screen if LoginManager reports that nobody is logged in.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.PraiseUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class PraiseUserClickListener implements View.OnClickListener {
    final PraiseUserAdapter adapter;
    final PraiseUser user;

    PraiseUserClickListener(PraiseUserAdapter adapter, PraiseUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            // Uses the user's uid, turned into text by concatenation.
            PersonalHomePageActivity.start(adapter.context, 2, user.uid + "");
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
