package com.mitezo.news.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected tab of AppTabsFragment in step with its pager.
 */
class AppTabsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AppTabsFragment owner;

    AppTabsPageChangeListener(AppTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Every page has a tab, since the tabs are built from the pager's adapter.
        owner.tabLayout.getTabAt(position).select();
    }
}
