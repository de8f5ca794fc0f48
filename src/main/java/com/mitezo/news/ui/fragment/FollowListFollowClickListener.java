/*
 * Click handling for the follow button of one follow-list row.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFollwow;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.LoginActivity;

/**
 * Follow button for one row of FollowListFragment. The view is disabled at once to block double
 * taps.
 */
class FollowListFollowClickListener implements View.OnClickListener {
    final MyFollwow follow;
    final FollowListFragment.FollowAdapter holder;
    final int position;

    FollowListFollowClickListener(FollowListFragment.FollowAdapter followAdapter, int position, MyFollwow myFollwow) {
        this.holder = followAdapter;
        this.position = position;
        this.follow = myFollwow;
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        LoginManager instance = LoginManager.getInstance(this.holder.context);
        if (instance.isLoggedIn()) {
            // When logged in, the fragment's followPosition is set to this row before
            // SocialManager.follow sends the request for this user's id.
            this.holder.fragment.followPosition = this.position;
            SocialManager.getInstance().follow(String.valueOf(this.follow.id));
            return;
        }

        // Otherwise the login screen opens with a LoginFinishCallback that holds this view, and
        // the view stays unclickable until that callback runs.
        LoginActivity.startWithCallback(this.holder.context, new LoginFinishCallback(this, view));
    }
}
