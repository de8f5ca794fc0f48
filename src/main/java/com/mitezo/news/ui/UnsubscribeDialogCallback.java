package com.mitezo.news.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.manager.SocialManager;

/**
 * Dialog callback that unfollows the user of the owner's item once the positive action is chosen.
 */
class UnsubscribeDialogCallback extends MaterialDialog.ButtonCallback {
    final SubscribeClickListener owner;
    UnsubscribeDialogCallback(SubscribeClickListener owner){
        this.owner = owner;
    }
    @Override
    public void onNegative(MaterialDialog materialDialog) {
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        // Dismisses before the request so the dialog never stays open while the unfollow runs;
        // userid is turned into a string by concatenation.
        SocialManager.getInstance().cancelAttention(owner.item.userid+"");
    }
}
