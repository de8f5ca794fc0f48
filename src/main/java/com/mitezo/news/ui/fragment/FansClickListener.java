/*
 * Handles a click on a fan row: when logged in it opens that fan's personal home page with mode 2
 * and the fan id as a string, otherwise it opens the login screen, using the adapter's context in
 * both cases.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class FansClickListener implements View.OnClickListener {
    final FansFragment.FansAdapter holder;
    final MyFans fans;

    FansClickListener(FansFragment.FansAdapter viewHolder, MyFans info) {
        this.holder = viewHolder;
        this.fans = info;
    }

    @Override
    public void onClick(View view) {
        if (LoginManager.getInstance(holder.context).isLoggedIn()) {
            PersonalHomePageActivity.start(holder.context,2, fans.id + "");
        } else {
            LoginActivity.start(holder.context);
        }
    }
}
