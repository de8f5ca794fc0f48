/*
 * Follows the author of a PosterContentAdapter's content when the user is logged in. Otherwise it
 * opens login with an AttentionLoginCallback that holds the tapped view.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.view.LoginDialog;

class AttentionClickListener implements View.OnClickListener {

    AttentionClickListener(PosterContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The view is disabled before branching. AttentionLoginCallback makes it clickable again
        // on either login failure or success.
        view.setClickable(false);
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            SocialManager.getInstance().follow(String.valueOf(adapter.content.user.id));
        } else {
            Context context = adapter.context;
            LoginDialog.LoginStatusListener listener =
                    new AttentionLoginCallback(this, view);
            LoginActivity.startWithCallback(context, listener);
        }
    }

    final PosterContentAdapter adapter;

}
