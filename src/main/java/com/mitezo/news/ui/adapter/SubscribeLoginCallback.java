/*
 * Login listener that finishes an interrupted add-publisher click by opening SubscribeActivity
 * after a successful login; a failed login does nothing.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.mitezo.news.ui.SubscribeActivity;
import com.mitezo.news.ui.view.LoginDialog;

class SubscribeLoginCallback implements LoginDialog.LoginStatusListener {

    final SubscribeClickListener source;

    SubscribeLoginCallback(SubscribeClickListener source) {
        this.source = source;
    }

    @Override
    public void onLoginSuccess(Context context) {
        // Starts the screen from the adapter's context, not from the context passed to this
        // method.
        Intent intent = new Intent(source.adapter.context,SubscribeActivity.class);
        source.adapter.context.startActivity(intent);
    }

    @Override
    public void onLoginFailed() {}
}
