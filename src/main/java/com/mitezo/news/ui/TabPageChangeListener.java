/*
 * Keeps the tab bar in step with the pager by selecting the tab at each newly selected page
 * position.
 */
package com.mitezo.news.ui;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SubHomeActivity activity;

    TabPageChangeListener(SubHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for a position with no tab, so the pager must not have more pages
        // than there are tabs.
        activity.mTab.getTabAt(position).select();
    }
}
