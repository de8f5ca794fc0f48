package com.mitezo.news.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * A tab strip bound to a ViewPager. It takes over the pager's page-change listener, so other code
 * listens through setOnPageChangeListener.
 */
public interface PageIndicator {

    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
