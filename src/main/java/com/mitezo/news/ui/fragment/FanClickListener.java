/*
 * Click listener bound to one fan from FansFragment's adapter. A logged-in user is taken to that
 * fan's personal home page, passing 2 and the fan id as a string. Anyone else is sent to the login
 * screen.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class FanClickListener implements View.OnClickListener {
    final FansFragment.FansAdapter holder;
    final MyFans fan;

    FanClickListener(FansFragment.FansAdapter holder, MyFans fan) {
        this.holder = holder;
        this.fan = fan;
    }

    @Override
    public void onClick(View view) {
        if (LoginManager.getInstance(holder.context).isLoggedIn()) {
            PersonalHomePageActivity.start(holder.context, 2, fan.id + "");
        } else {
            LoginActivity.start(holder.context);
        }
    }
}
