package com.mitezo.news.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Tab click of ScaleDualTextTabPageIndicator: moves the pager to the tab's page, or tells the reselected
 * listener when that page is already current.
 */
class DualTabClickListener implements View.OnClickListener {
    final ScaleDualTextTabPageIndicator indicator;

    DualTabClickListener(ScaleDualTextTabPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        final ViewPager pager = indicator.viewPager;
        final int oldSelected = pager.getCurrentItem();
        final int newSelected = ((ScaleDualTextTabPageIndicator.DualTextTab) view).getPosition();
        pager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && indicator.tabReselectedListener != null) {
            indicator.tabReselectedListener.onTabReselected(newSelected);
        }
    }
}
