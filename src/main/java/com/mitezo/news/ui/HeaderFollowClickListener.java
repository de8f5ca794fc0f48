/*
 * Toggles whether the profile user is followed when the header button is tapped. A user who is
 * already followed gets a cancelable confirmation dialog first. A user who is not followed is
 * followed at once through SocialManager.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.manager.SocialManager;

/**
 * Follow toggle with the same behaviour as TitleBarFollowClickListener, using HeaderUnfollowDialogCallback.
 */
class HeaderFollowClickListener implements View.OnClickListener {
    final PersonalHomePageActivity activity;

    HeaderFollowClickListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch uses whatever follow flag the activity's user holds at the moment of the tap.
        if (this.activity.user.follow) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);
            builder.content("确定要取消关注吗？");
            builder.cancelable(true);
            builder.positiveText(R.string.confirm);
            builder.negativeText(R.string.cancel);
            builder.callback(new HeaderUnfollowDialogCallback(this));
            builder.show();
            return;
        }
        // The numeric user id is passed to SocialManager as its decimal string.
        SocialManager.getInstance().follow(String.valueOf(this.activity.user.id));
    }
}
