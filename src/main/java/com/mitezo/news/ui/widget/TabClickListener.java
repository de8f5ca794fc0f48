package com.mitezo.news.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Tab click of ScaleTabPageIndicator (icon tabs) and ScaleTextTabPageIndicator (text tabs): moves the
 * pager to the tab's page, or tells the reselected listener when that page is already current.
 */
class TabClickListener implements View.OnClickListener {
    final ScaleTabPageIndicator iconIndicator;
    final ScaleTextTabPageIndicator textIndicator;

    TabClickListener(ScaleTabPageIndicator indicator) {
        this.iconIndicator = indicator;
        this.textIndicator = null;
    }

    TabClickListener(ScaleTextTabPageIndicator indicator) {
        this.iconIndicator = null;
        this.textIndicator = indicator;
    }

    @Override
    public void onClick(View view) {
        if (iconIndicator != null) {
            final ViewPager pager = iconIndicator.viewPager;
            final int oldSelected = pager.getCurrentItem();
            final int newSelected = ((ScaleTabPageIndicator.TabView) view).getPosition();
            pager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && iconIndicator.reselectedListener != null) {
                iconIndicator.reselectedListener.onTabReselected(newSelected);
            }
        } else {
            final ViewPager pager = textIndicator.viewPager;
            final int oldSelected = pager.getCurrentItem();
            final int newSelected = ((ScaleTextTabPageIndicator.TextTab) view).getPosition();
            pager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && textIndicator.tabReselectedListener != null) {
                textIndicator.tabReselectedListener.onTabReselected(newSelected);
            }
        }
    }
}
