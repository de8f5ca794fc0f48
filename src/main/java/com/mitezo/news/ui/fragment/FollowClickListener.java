/*
 * Each instance belongs to one row and holds the adapter and that row's fan. A click disables the
 * clicked view, then either asks SocialManager to follow the fan's id when the user is logged in,
 * or opens login with a LoginDismissListener that receives this listener and the view.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.LoginActivity;

/**
 * Follows the clicked fan, or asks the user to log in first.
 */
class FollowClickListener implements View.OnClickListener {

    final FansFragment.FansAdapter adapter;
    final MyFans fans;

    FollowClickListener(FansFragment.FansAdapter adapter, MyFans fans) {
        this.adapter = adapter;
        this.fans = fans;
    }

    @Override
    public void onClick(View view) {
        // Disabled before either branch, so repeated taps cannot send twice;
        // FansAdapter.getItemView enables it again when the row is rebound.
        view.setClickable(false);
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            // The id is sent as a string, the same form that FansAdapter.markFollowed compares
            // against.
            SocialManager.getInstance().follow(""+fans.id);
        } else {
            LoginActivity.startWithCallback(adapter.context,new LoginDismissListener(this,view));
        }

    }
}
