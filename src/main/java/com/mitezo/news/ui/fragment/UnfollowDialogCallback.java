/*
 * Handles the unfollow confirmation dialog; the positive button makes the clicked view
 * unclickable, stores the row position in FansFragment.pendingPosition and asks SocialManager to
 * cancel following the fan's id.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

/**
 * onNegative only closes the dialog. onPositive confirms the unfollow.
 */
class UnfollowDialogCallback extends MaterialDialog.ButtonCallback {
    final UnfollowClickListener parent;
    final View view;

    UnfollowDialogCallback(UnfollowClickListener unfollowClickListener, View view) {
        this.parent = unfollowClickListener;
        this.view = view;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        // The clicked view is disabled before the call so another tap cannot send a second cancel
        // request.
        view.setClickable(false);
        materialDialog.dismiss();
        parent.holder.fansFragment.pendingPosition = parent.type;
        // The fan id is sent as a string.
        SocialManager.getInstance().cancelAttention(parent.fans.id + "");
    }
}
