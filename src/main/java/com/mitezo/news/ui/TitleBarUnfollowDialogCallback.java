/*
 * Handles the title bar's unfollow confirmation dialog, reaching the profile activity through the
 * TitleBarFollowClickListener that built it.
 */
package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

/**
 * Dialog callback for the unfollow confirmation; onNegative only dismisses, while onPositive unfollows.
 */
class TitleBarUnfollowDialogCallback extends MaterialDialog.ButtonCallback {
    final TitleBarFollowClickListener holder;

    TitleBarUnfollowDialogCallback(TitleBarFollowClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // Both follow buttons are made unclickable before cancelAttention runs, so taps on them
        // are ignored from then on.
        this.holder.activity.mAttention.setClickable(false);
        this.holder.activity.mAttention1.setClickable(false);
        SocialManager.getInstance().cancelAttention(String.valueOf(this.holder.activity.user.id));
    }
}
