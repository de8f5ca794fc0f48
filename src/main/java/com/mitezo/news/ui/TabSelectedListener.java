package com.mitezo.news.ui;

import android.support.design.widget.TabLayout;

/**
 * Keeps the pager in step when a tab is tapped; the pager's own listener does the reverse.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SubHomeActivity activity;

    TabSelectedListener(SubHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.mPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
