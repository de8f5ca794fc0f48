/*
 * After a login started from the comment button succeeds, this opens the comment dialog that
 * matches the detail type. ZhiboDetail gets the special dialog, StoreDetail the images dialog, and
 * anything else the plain one.
 */
package com.mitezo.news.ui.view;

import android.content.Context;

import com.mitezo.news.data.model.detail.StoreDetail;
import com.mitezo.news.data.model.detail.ZhiboDetail;

class LoginDialogStoreCallback implements LoginDialog.LoginStatusListener {

    final PageBottomBarClickListener host;

    LoginDialogStoreCallback(PageBottomBarClickListener host) {
        this.host = host;
    }

    @Override
    public void onLoginSuccess(Context context) {
        if (host.bar.detail instanceof ZhiboDetail) {
            host.bar.showSpecialCommentDialog();
        } else if (host.bar.detail instanceof StoreDetail) {
            host.bar.showImagesCommentDialog();
        } else {
            // A DemandDetail also ends up here, because only the click handler checks for that
            // type.
            host.bar.showCommentDialog();
        }
    }

    @Override
    public void onLoginFailed() {

    }
}
