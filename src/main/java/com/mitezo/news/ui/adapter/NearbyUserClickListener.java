/*
 * Opens a nearby user's personal home page when the row is tapped, or the login screen if
 * LoginManager reports no logged-in user; both activities are started from the adapter's context.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.NearbyUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class NearbyUserClickListener implements View.OnClickListener {
    final NearbyUserAdapter outer;
    final NearbyUser user;

    NearbyUserClickListener(NearbyUserAdapter outer, NearbyUser user) {
        this.outer = outer;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(outer.context).isLoggedIn()) {
            // Concatenating with an empty string turns the id into the text the activity takes.
            PersonalHomePageActivity.start(outer.context, 2, user.id + "");
        } else {
            LoginActivity.start(outer.context);
        }
    }
}
