package com.mitezo.news.ui.adapter;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

/**
 * Runs after a login started from a like: on success it forwards the like for the same post. A
 * failed or cancelled login lets the post be liked again.
 */
class LikeLoginCallback implements LoginDialog.LoginStatusListener {
    final LikeClickListener owner;

    LikeLoginCallback(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(Context context) {
        if(owner.adapter.listener != null)
            owner.adapter.listener.onPostClick(owner.detail);
    }

    @Override
    public void onLoginFailed() {
        owner.detail.isLiking = false;
    }
}
