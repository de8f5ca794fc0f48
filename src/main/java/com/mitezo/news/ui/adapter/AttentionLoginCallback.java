package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.view.LoginDialog;

/**
 * Login result handler for the attention button.
 */
class AttentionLoginCallback implements LoginDialog.LoginStatusListener {

    AttentionLoginCallback(AttentionClickListener attentionclicklistener, View view) {
        this.adapter = attentionclicklistener;
        this.view = view;
    }

    @Override
    public void onLoginFailed() {
        // Failure re-enables the button so the user can try again.
        view.setClickable(true);
    }

    @Override
    public void onLoginSuccess(Context context) {
        // On success the button is clickable again, and the context must be a BaseActivity because
        // it is cast and finished.
        view.setClickable(true);
        ((BaseActivity) context).finish();
    }

    final AttentionClickListener adapter;
    final View view;
}
