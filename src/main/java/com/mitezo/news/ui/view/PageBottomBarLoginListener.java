/*
 * Collect button handler. A logged-in user toggles collect at once; otherwise login starts with
 * LoginDialogRefreshCallback, which does the toggle after success.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class PageBottomBarLoginListener implements View.OnClickListener {

    final PageBottomBar bar;

    PageBottomBarLoginListener(PageBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(final View v) {
        if (LoginManager.getInstance(bar.context).isLoggedIn()) {
            bar.toggleCollect();
        } else {
            LoginActivity.startWithCallback(bar.context, new LoginDialogRefreshCallback(this));
        }
    }
}
