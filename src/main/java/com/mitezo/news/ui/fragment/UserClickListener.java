/*
 * Click handler for a row in FollowListFragment's list that opens PersonalHomePageActivity with
 * the adapter's context, the value 2 and the followed entry's id as a string.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFollwow;
import com.mitezo.news.ui.PersonalHomePageActivity;

class UserClickListener implements View.OnClickListener {

    final FollowListFragment.FollowAdapter adapter;

    final MyFollwow follow;

    UserClickListener(FollowListFragment.FollowAdapter followAdapter, MyFollwow follow) {
        this.adapter = followAdapter;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        PersonalHomePageActivity.start(adapter.context, 2, "" + follow.id);
    }
}
