/*
 * Button callback for the unfollow confirmation dialog. Cancel only dismisses it. Confirm
 * dismisses it, makes attentionTv unclickable, and asks SocialManager to cancel the follow of the
 * profile's user by id.
 */
package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

class UnfollowDialogCallback extends MaterialDialog.ButtonCallback {
    final FollowClickListener owner;

    UnfollowDialogCallback(FollowClickListener followClickListener) {
        super();
        owner = followClickListener;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        owner.activity.attentionTv.setClickable(false);
        SocialManager.getInstance().cancelAttention(String.valueOf(owner.activity.user.id));
    }
}
