/*
 * Comment button handler for the page bottom bar. A logged-out user goes to login unless the
 * detail allows tourist comments, and LoginDialogStoreCallback opens the dialog after login.
 * Otherwise the comment dialog is chosen by detail type.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.data.model.detail.StoreDetail;
import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.data.model.live.DemandDetail;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class PageBottomBarClickListener implements View.OnClickListener {

    final PageBottomBar bar;

    PageBottomBarClickListener(PageBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(final View v) {
        // A comment_tourist value of 1 lets a logged-out user comment without logging in.
        if (!LoginManager.getInstance(bar.context).isLoggedIn() && bar.detail.comment_tourist != 1) {
            LoginActivity.startWithCallback(bar.context, new LoginDialogStoreCallback(this));
        } else if (bar.detail instanceof ZhiboDetail) {
            bar.showSpecialCommentDialog();
        } else if (bar.detail instanceof StoreDetail) {
            bar.showImagesCommentDialog();
        } else if (bar.detail instanceof DemandDetail) {
            bar.showDemandCommentDialog();
        } else {
            // Any detail that is not a ZhiboDetail, StoreDetail or DemandDetail lands here.
            bar.showCommentDialog();
        }
    }
}
