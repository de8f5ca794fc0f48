package com.mitezo.news.ui.widget;

import android.view.ViewTreeObserver;

/**
 * Runs after a layout of FixedRectPageIndicator's tabs: marks the pager's current tab and
 * redraws the highlight at it, then takes itself off the tree observer. The indicator adds it
 * again on every layout, and running it twice does the same as once.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FixedRectPageIndicator indicator;

    LayoutListener(FixedRectPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onGlobalLayout() {
        indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (indicator.viewPager == null) {
            return;
        }
        indicator.selectedPosition = indicator.viewPager.getCurrentItem();
        FixedRectPageIndicator.access$5700(indicator, indicator.selectedPosition);
        indicator.invalidate();
    }
}
