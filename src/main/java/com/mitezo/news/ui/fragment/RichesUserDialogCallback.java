/*
 * Button callback for a confirmation dialog about a RichesUser. The negative button only dismisses
 * the dialog. The positive button dismisses it and asks SocialManager to cancel attention for the
 * user's id, passed as a string.
 */
package com.mitezo.news.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.data.model.group.RichesUser;
import com.mitezo.news.manager.SocialManager;

class RichesUserDialogCallback extends MaterialDialog.ButtonCallback {
    final UserItemListener owner;
    final RichesUser user;

    RichesUserDialogCallback(UserItemListener owner, RichesUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        SocialManager.getInstance().cancelAttention("" + user.id);
    }
}
