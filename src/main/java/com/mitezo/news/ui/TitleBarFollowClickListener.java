/*
 * Toggles whether the profile user is followed when the title bar button is tapped. A user who is
 * already followed gets a confirmation dialog first. A user who is not followed is followed at
 * once through SocialManager.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.manager.SocialManager;

class TitleBarFollowClickListener implements View.OnClickListener {
    final PersonalHomePageActivity activity;

    TitleBarFollowClickListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch uses the follow flag held by the activity's user at the moment of the tap.
        if (this.activity.user.follow) {
            // Cancelable dialog whose negative button only dismisses; the positive button runs
            // TitleBarUnfollowDialogCallback.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);
            builder.content("确定要取消关注吗？");
            builder.cancelable(true);
            builder.positiveText(R.string.confirm);
            builder.negativeText(R.string.cancel);
            builder.callback(new TitleBarUnfollowDialogCallback(this));
            builder.show();
            return;
        }
        // The numeric user id is passed to SocialManager as its decimal string.
        SocialManager.getInstance().follow(String.valueOf(this.activity.user.id));
    }
}
