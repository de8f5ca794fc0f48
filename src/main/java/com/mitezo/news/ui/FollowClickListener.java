/*
 * Toggles whether the profile's user is followed. If activity.user.follow is already set, it opens
 * a cancelable confirm/cancel dialog whose UnfollowDialogCallback does the unfollow. Otherwise it
 * follows at once through SocialManager.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.manager.SocialManager;

class FollowClickListener implements View.OnClickListener {
    final SubHomeActivity activity;

    FollowClickListener(SubHomeActivity subHomeActivity) {
        activity = subHomeActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.user.follow) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content("确定要取消关注吗？");
            builder.cancelable(true);
            builder.positiveText(R.string.confirm);
            builder.negativeText(R.string.cancel);
            builder.callback(new UnfollowDialogCallback(this));
            builder.show();
            // Returning here means the follow call below runs only for users who are not yet
            // followed.
            return;
        }
        SocialManager.getInstance().follow(String.valueOf(activity.user.id));
    }
}
