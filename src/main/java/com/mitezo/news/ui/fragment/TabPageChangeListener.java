/*
 * Page listener that selects the tab at the same position whenever a pager page becomes selected,
 * keeping MainTabFragment's tab layout in step.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainTabFragment owner;

    TabPageChangeListener(MainTabFragment mainTabFragment) {
        owner = mainTabFragment;

    }

    @Override
    public void onPageSelected(int position) {
        owner.tabLayout.getTabAt(position).select();
    }
}
