package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.SocialManager;

/**
 * “+关注”按钮：关注这位粉丝；未登录时先打开登录页，LoginCallback 在登录结束后恢复按钮
 */
class FanFollowClickListener implements View.OnClickListener {

    final NoticeMyFansActivity.FansAdapter holder;
    final MyFans fans;

    FanFollowClickListener(NoticeMyFansActivity.FansAdapter adapter, MyFans fans) {
        this.holder = adapter;
        this.fans = fans;
    }

    @Override
    public void onClick(View view) {
        // Disabled at once so repeated taps cannot send several follow requests; getView
        // re-enables it on rebind.
        view.setClickable(false);
        if (LoginManager.getInstance(holder.context).isLoggedIn()) {
            SocialManager.getInstance().follow("" + fans.id);
        } else {
            LoginActivity.startWithCallback(holder.context, new LoginCallback(this, view));
        }
    }
}
