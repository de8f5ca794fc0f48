/*
 * Handles follow-button and item clicks in the attention list. A follow click needs login, refuses
 * a user whose id equals the fragment's userId, and then either confirms an unfollow in a dialog
 * or follows at once through SocialManager. An item click opens the user's home page when logged
 * in and the login screen otherwise.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.data.model.group.RichesUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;
import com.mitezo.news.ui.adapter.RichesUserAdapter;

class UserItemListener implements RichesUserAdapter.RichesUserListener {

    final AttentionListFragment fragment;

    UserItemListener(AttentionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(final RichesUser user) {
        if (LoginManager.getInstance(fragment.activity).isLoggedIn()) {
            // Ids are compared as strings: userId "42" matches user.id 42 and shows the
            // self-follow toast, while an empty userId skips the check.
            if (!TextUtils.isEmpty(fragment.userId)
                    && fragment.userId.equals("" + user.id)) {
                fragment.showToast("自己不能关注自己");
                return;
            }
        } else {
            // Opening login ends this click; the code below runs only for a user who is logged in.
            LoginActivity.startWithCallback(fragment.activity, new FollowLoginCallback(this));
            return;
        }
        // An already followed user gets a cancelable confirm dialog whose RichesUserDialogCallback
        // holds this listener and the user; any other user is followed at once by id string.
        if (user.follow) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(
                    fragment.getActivity());
            builder.content("确定要取消关注吗？");
            builder.cancelable(true);
            builder.positiveText(R.string.ok);
            builder.negativeText(R.string.cancel);
            builder.callback(new RichesUserDialogCallback(this, user));
            builder.show();
        } else {
            SocialManager.getInstance().follow(user.id + "");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current user list directly; without login the plain login
        // screen opens, with no callback as onFollowClick uses.
        RichesUser user = fragment.adapter.getUsers().get(position);
        if (LoginManager.getInstance(fragment.activity).isLoggedIn()) {
            PersonalHomePageActivity.start(fragment.activity,
                    2, user.id + "");
        } else {
            LoginActivity.start(fragment.activity);
        }
    }
}
