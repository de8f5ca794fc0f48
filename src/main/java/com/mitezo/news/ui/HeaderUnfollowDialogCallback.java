/*
 * Handles the two buttons of the header's unfollow confirmation dialog, reaching the profile
 * activity through the HeaderFollowClickListener that built it.
 */
package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

/**
 * Same unfollow confirmation callback, used by HeaderFollowClickListener.
 */
class HeaderUnfollowDialogCallback extends MaterialDialog.ButtonCallback {
    final HeaderFollowClickListener holder;

    HeaderUnfollowDialogCallback(HeaderFollowClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // Both follow buttons stop responding to clicks before the unfollow request is issued.
        this.holder.activity.mAttention.setClickable(false);
        this.holder.activity.mAttention1.setClickable(false);
        SocialManager.getInstance().cancelAttention(String.valueOf(this.holder.activity.user.id));
    }
}
