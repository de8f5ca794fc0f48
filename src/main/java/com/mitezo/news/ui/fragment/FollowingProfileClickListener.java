/*
 * Click listener for a follow row's level label. It opens the same personal home page as the name
 * click, with the row's id as a string, the fixed value 2 and the adapter's context.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFollwow;
import com.mitezo.news.ui.PersonalHomePageActivity;

class FollowingProfileClickListener implements View.OnClickListener {
    final FollowListFragment.FollowAdapter adapter;
    final MyFollwow follow;
    FollowingProfileClickListener(FollowListFragment.FollowAdapter adapter, MyFollwow follow) {
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        PersonalHomePageActivity.start(adapter.context, 2, "" + follow.id);
    }
}
