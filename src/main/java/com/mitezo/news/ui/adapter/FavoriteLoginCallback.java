/*
 * Login listener that picks up the interrupted action of its FavoriteClickListener. After a
 * successful login it shows the share dialog for that post; a failed login does nothing.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

class FavoriteLoginCallback implements LoginDialog.LoginStatusListener {

    final FavoriteClickListener source;

    FavoriteLoginCallback(FavoriteClickListener source) {
        this.source = source;
    }

    @Override
    public void onLoginSuccess(Context context) {
        source.adapter.showShareDialog(source.detail);
    }

    @Override
    public void onLoginFailed() {}
}
