/*
 * Routes tab selections to the home pager, with tabs 1 and 2 behind a login.
 */
package com.mitezo.news.ui.fragment;

import android.support.design.widget.TabLayout;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    final HomeFeedFragment host;

    TabSelectionListener(HomeFeedFragment host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tabs 1 and 2 switch only for a logged-in user; otherwise the pager stays put while
        // LoginActivity opens with a TabLoginCallback, which switches on success or falls back to
        // tab 0.
        if (position == 2 || position == 1) {
            //需要检查登录
            if (LoginManager.getInstance(host.activity).isLoggedIn()) {
                host.mainPager.setCurrentItem(position);
            } else {
                //登录成功过后在跳转
                LoginActivity.startWithCallback(host.activity, new TabLoginCallback(this, position));
            }
        } else {
            host.mainPager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting a tab does nothing, so tapping the current tab never reruns the login check.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
