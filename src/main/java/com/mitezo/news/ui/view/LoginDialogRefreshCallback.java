/*
 * After a login started from the bottom bar's collect button succeeds, this toggles the collect
 * state on the host's bar. Failure is ignored.
 */
package com.mitezo.news.ui.view;

import android.content.Context;

class LoginDialogRefreshCallback implements LoginDialog.LoginStatusListener {

    final PageBottomBarLoginListener host;

    LoginDialogRefreshCallback(PageBottomBarLoginListener host) {
        this.host = host;
    }

    @Override
    public void onLoginSuccess(Context context) {
        host.bar.toggleCollect();
    }

    @Override
    public void onLoginFailed() {

    }
}
