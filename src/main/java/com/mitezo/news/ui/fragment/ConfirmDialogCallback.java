/*
 * Handles the unfollow confirmation dialog for one row of a follow list.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

/**
 * Dialog callback: onNegative only dismisses, and onPositive confirms the unfollow.
 */
class ConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final FollowListUnfollowClickListener owner;
    final View view;

    ConfirmDialogCallback(FollowListUnfollowClickListener listener, View view) {
        this.owner = listener;
        this.view = view;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        // The row's view is made unclickable before the request is sent, so a second tap cannot
        // send another unfollow.
        this.view.setClickable(false);
        materialDialog.dismiss();
        // The fragment's followPosition is set to this row before cancelAttention runs, so it
        // names the row that the request is for.
        this.owner.adapter.fragment.followPosition = this.owner.position;
        SocialManager.getInstance().cancelAttention(String.valueOf(this.owner.follow.id));
    }
}
