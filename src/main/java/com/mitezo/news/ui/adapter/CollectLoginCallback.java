/*
 * Login callback used by MyCollectsClickListener: after a successful login it opens
 * CollectUtilActivity from the home adapter's context, not the context passed in, and a failed
 * login does nothing.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.mitezo.news.ui.CollectUtilActivity;
import com.mitezo.news.ui.view.LoginDialog;

class CollectLoginCallback implements LoginDialog.LoginStatusListener {
    final MyCollectsClickListener listener;


    CollectLoginCallback(MyCollectsClickListener myCollectsClickListener) {
        this.listener = myCollectsClickListener;
    }

    @Override
    public void onLoginSuccess(Context context) {
        Intent intent = new Intent(this.listener.owner.context, CollectUtilActivity.class);
        this.listener.owner.context.startActivity(intent);
    }

    @Override
    public void onLoginFailed() {
    }
}
