/*
 * Click handler for the add-publisher row. A logged-in user goes straight to SubscribeActivity.
 * Otherwise login starts first, with a callback that opens the same screen after success.
 */
package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.SubscribeActivity;

class SubscribeClickListener implements View.OnClickListener {

    final SubscribeRecyclerAdapter adapter;

    SubscribeClickListener(SubscribeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        boolean login = LoginManager.getInstance(adapter.context).isLoggedIn();
        if(login) {
            Intent intent = new Intent(adapter.context, SubscribeActivity.class);
            adapter.context.startActivity(intent);
        } else {
            // The callback keeps this listener so it can reach the adapter's context after login.
            LoginActivity.startWithCallback(adapter.context, new SubscribeLoginCallback(this));
        }
    }
}
