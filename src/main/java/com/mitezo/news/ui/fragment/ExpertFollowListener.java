/*
 * Handles a tap on an expert user in ExpertListFragment's list by following that user through
 * SocialManager. A user who is not logged in goes to LoginActivity with a LoginUserIdCallback
 * instead, and following oneself is refused with a toast.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.data.model.group.ExpertUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.adapter.ExpertUserAdapter;

class ExpertFollowListener implements ExpertUserAdapter.OnItemClickListener {

    final ExpertListFragment  fragment;

    ExpertFollowListener(ExpertListFragment expertListFragment) {
        this.fragment = expertListFragment;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onUserClick(ExpertUser user) {
        // Users who are not logged in are sent to login, and follow() is not called for them
        // here.
        if (!LoginManager.getInstance(fragment.activity).isLoggedIn()) {
            LoginActivity.startWithCallback(fragment.activity, new LoginUserIdCallback(this));
            return;
        }
        else if (!TextUtils.isEmpty(fragment.currentUserId) && fragment.currentUserId.equals(user.id + "")) {
            fragment.showToast("自己不能关注自己");
            return;
        }
        SocialManager.getInstance().follow(user.id + "");
    }
}
