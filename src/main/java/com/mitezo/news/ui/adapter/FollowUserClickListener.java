/*
 * Opens the personal home page of one expert user, with the value 2 and the user id as a string,
 * when the nickname in an ExpertUserAdapter row is tapped. If nobody is logged in it opens the
 * login screen instead; login state is checked on every tap.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.ExpertUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class FollowUserClickListener implements View.OnClickListener {
    final ExpertUserAdapter adapter;
    final ExpertUser user;

    FollowUserClickListener(ExpertUserAdapter adapter, ExpertUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            PersonalHomePageActivity.start(adapter.context, 2, "" + user.id);
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
