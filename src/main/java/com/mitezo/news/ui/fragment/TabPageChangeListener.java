package com.mitezo.news.ui.fragment;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeFeedFragment owner;

    TabPageChangeListener(HomeFeedFragment homeFeedFragment) {
        owner = homeFeedFragment;

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the selected tab in step with the pager, which assumes a tab exists for every page
        // index.
        owner.tabLayout.getTabAt(position).select();
    }
}
