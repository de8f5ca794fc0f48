/*
 * Handles the follow button in VideosAdapter's header. A logged-in user triggers the adapter
 * listener's onFollow with the detail author's id. Anyone else is sent to login with a
 * FollowLoginCallback.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.view.LoginDialog;

class FollowClickListener implements View.OnClickListener {

    FollowClickListener(VideosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The button stays non-clickable until FollowLoginCallback or the next header bind, which
        // calls setClickable(true), re-enables it. With no listener set, only that rebind does.
        view.setClickable(false);
        if (adapter.listener != null) {
            if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
                adapter.listener.onFollow(adapter.detail.user.id);
            } else {
                Context context = adapter.context;
                LoginDialog.LoginStatusListener listener = new FollowLoginCallback(this, view);
                LoginActivity.startWithCallback(context, listener);
            }
        }
    }

    final VideosAdapter adapter;
}
