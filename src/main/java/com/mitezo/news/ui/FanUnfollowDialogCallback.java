/*
 * Button callback for the unfollow confirmation. Cancel just closes the dialog. Confirm disables
 * the tapped view, closes the dialog and asks SocialManager to drop the follow for the fan's id.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

class FanUnfollowDialogCallback extends MaterialDialog.ButtonCallback {

    final FanUnfollowClickListener holder;
    final View view;

    FanUnfollowDialogCallback(FanUnfollowClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Disabling the view first stops further taps on it from raising the request again.
        view.setClickable(false);
        dialog.dismiss();
        SocialManager.getInstance().cancelAttention("" + holder.fans.id);
    }
}
