/*
 * Click handler that asks the user to confirm an unfollow before anything else happens. It shows a
 * cancelable dialog with confirm and cancel buttons and passes this listener and the clicked view
 * to ConfirmDialogCallback, which can then read the stored position and follow entry.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.data.model.message.MyFollwow;

class FollowListUnfollowClickListener implements View.OnClickListener {

    final FollowListFragment.FollowAdapter adapter;
    final int position;
    final MyFollwow follow;

    FollowListUnfollowClickListener(FollowListFragment.FollowAdapter followAdapter, int position, MyFollwow follow) {
        adapter = followAdapter;
        this.position = position;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog.Builder builder = new
                MaterialDialog.Builder(adapter.context);
        builder.content("确定要取消关注吗？");
        builder.cancelable(true);
        builder.positiveText(R.string.confirm);
        builder.negativeText(R.string.cancel);
        builder.callback(new ConfirmDialogCallback(this, v));
        builder.show();
    }
}
