/*
 * Login-dialog callback for MainActivity: on success it jumps to the tab chosen before login,
 * hides the status bar view and bottom layout, and reloads channels when that tab is the last one;
 * on failure the pager stays on its current page.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.view.View;

import com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter;
import com.mitezo.news.ui.fragment.ChannelTabFragment;
import com.mitezo.news.ui.fragment.HomeFragment;
import com.mitezo.news.ui.view.LoginDialog;

class LoginDialogCallback implements LoginDialog.LoginStatusListener {
    final MainActivity activity;
    final int tabIndex;

    LoginDialogCallback(MainActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onLoginSuccess(Context context) {
        activity.viewPager.setCurrentItem(tabIndex, false);
        activity.statusBarView.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.tabLayout.getTabAt(tabIndex).select();
        // With four fragments, tabIndex 3 qualifies; the fragment at index 2 is cast to
        // HomeFragment and the first page of its adapter reloads channels, skipped when that
        // adapter is null.
        if (tabIndex == activity.fragments.size() - 1) {
            SimpleFragmentPagerAdapter fragmentPagerAdapter = ((HomeFragment) activity.fragments.get(2)).getPagerAdapter();
            if (fragmentPagerAdapter != null) {
                ((ChannelTabFragment) fragmentPagerAdapter.getItem(0)).loadChannels();
            }
        }

    }

    @Override
    public void onLoginFailed() {
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem(), false);
    }
}
