/*
 * Second step of unfollowing. The confirmation dialog's positive button disables the tapped view,
 * closes the dialog and asks SocialManager to cancel attention for the user shown by the adapter;
 * the negative button only closes the dialog.
 */
package com.mitezo.news.ui.adapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

class UnfollowConfirmCallback extends MaterialDialog.ButtonCallback {
    final UnfollowDialogCallback owner;

    UnfollowConfirmCallback(UnfollowDialogCallback unfollowDialogCallback) {
        owner = unfollowDialogCallback;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Disabling the view first stops a second tap from starting another request.
        owner.view.setClickable(false);
        dialog.dismiss();
        // The user id is reached through the first dialog's callback, then its click listener,
        // then that listener's adapter content.
        SocialManager.getInstance().cancelAttention(String.valueOf(owner.owner.adapter.content.user.id));
    }
}
