package com.mitezo.news.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * The pager's listener while FixedRectPageIndicator is bound: moves the highlight with the
 * scroll, marks the selected tab, and passes every event on to the indicator's own listener.
 */
class PageListener implements ViewPager.OnPageChangeListener {
    final FixedRectPageIndicator indicator;

    PageListener(FixedRectPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.selectedPosition = position;
        indicator.positionOffset = positionOffset;
        indicator.invalidate();
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        FixedRectPageIndicator.access$5700(indicator, position);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
