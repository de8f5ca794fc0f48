/*
 * Click handler for a block-list row that opens the user's personal home page when logged in and
 * the login screen otherwise, using the adapter's context.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.group.UserLevel;
import com.mitezo.news.manager.LoginManager;

class UserLevelClickListener implements View.OnClickListener {
    final FilterListActivity.BlockListAdapter filterHolder;
    final UserLevel userLevel;

    UserLevelClickListener(FilterListActivity.BlockListAdapter filterHolder, UserLevel userLevel) {
        this.filterHolder = filterHolder;
        this.userLevel = userLevel;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(filterHolder.context).isLoggedIn())
            PersonalHomePageActivity.start(filterHolder.context, 2, "" + userLevel.id);
        else {
            LoginActivity.start(filterHolder.context);
        }
    }
}
