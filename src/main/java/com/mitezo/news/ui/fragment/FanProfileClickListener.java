/*
 * Click listener for one fan in FansFragment's adapter. If the user is logged in, it starts
 * PersonalHomePageActivity with 2 and the fan's id as a string. Otherwise, it starts LoginActivity
 * using the adapter's context.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class FanProfileClickListener implements View.OnClickListener {
    final FansFragment.FansAdapter holder;
    final MyFans fan;

    FanProfileClickListener(FansFragment.FansAdapter holder, MyFans fan) {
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
