/*
 * Opens the collections screen from the home adapter. A logged-in user goes straight to
 * CollectUtilActivity, while others are sent to LoginActivity with a CollectLoginCallback that
 * opens the same screen once login succeeds.
 */
package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.CollectUtilActivity;
import com.mitezo.news.ui.LoginActivity;

/**
 * 我的收藏点击
 */
class MyCollectsClickListener implements View.OnClickListener {
    final  HomeAdapter owner;

    MyCollectsClickListener(HomeAdapter homeAdapter) {
        this.owner = homeAdapter;
    }

    @Override
    public void onClick(View view) {
        // 判断登录状态
        if (LoginManager.getInstance(this.owner.context).isLoggedIn()) {
            Intent intent = new Intent(this.owner.context, CollectUtilActivity.class);
            this.owner.context.startActivity(intent);
            return;
        }
        LoginActivity.startWithCallback(this.owner.context, new CollectLoginCallback(this));
    }
}
