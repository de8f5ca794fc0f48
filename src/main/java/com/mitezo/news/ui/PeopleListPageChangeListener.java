/*
 * Keeps PeopleListActivity's tab selection in step with the ViewPager by selecting the tab at each
 * newly selected page index.
 */
package com.mitezo.news.ui;

import android.support.v4.view.ViewPager;

class PeopleListPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PeopleListActivity activity;

    PeopleListPageChangeListener(PeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabLayout.getTabAt(position).select();
    }
}
