/*
 * Click listener for a follow row's name. It opens the personal home page for that row's user id,
 * turned into a string, passing the fixed value 2 and the adapter's context.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFollwow;
import com.mitezo.news.ui.PersonalHomePageActivity;

class FollowerProfileClickListener implements View.OnClickListener {
    final FollowListFragment.FollowAdapter adapter;
    final MyFollwow follow;
    FollowerProfileClickListener(FollowListFragment.FollowAdapter adapter, MyFollwow follow) {
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        PersonalHomePageActivity.start(adapter.context, 2, "" + follow.id);
    }
}
