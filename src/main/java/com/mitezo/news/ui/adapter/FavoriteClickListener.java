/*
 * Click handler that checks login state at the moment of the click. A logged-in user goes straight
 * to the adapter's showShareDialog for this post. Otherwise login is started with a callback that
 * repeats the same call after a successful login.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class FavoriteClickListener implements View.OnClickListener {

    final PlatePostListAdapter adapter;
    final PostDetail detail;

    FavoriteClickListener(PlatePostListAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        boolean login = LoginManager.getInstance(adapter.context).isLoggedIn();
        if(login) {
            adapter.showShareDialog(detail);
        } else {
            // The callback keeps this listener, and later reads its adapter and detail from it.
            LoginActivity.startWithCallback(adapter.context, new FavoriteLoginCallback(this));

        }
    }
}
