package com.mitezo.news.ui;

import android.support.v4.view.ViewPager;

/**
 * Swiping the pager selects the matching tab, so the tab styles follow the page just as a tab tap
 * moves the page.
 */
class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PersonalHomePageActivity activity;

    HomePageChangeListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.mTab.getTabAt(position).select();
    }
}
