package com.mitezo.news.ui.widget;

import android.view.View;

/**
 * Posted by ScaleDualTextTabPageIndicator after a selection change: scrolls the strip so the selected tab sits in the
 * middle, then clears the indicator's pending scroll.
 */
class DualScrollToTabTask implements Runnable {
    final ScaleDualTextTabPageIndicator indicator;
    final View tab;

    DualScrollToTabTask(ScaleDualTextTabPageIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void run() {
        // A 200px tab at left 900 in a 1080px strip scrolls to 900 - (1080 - 200) / 2 = 460.
        final int scrollPos = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.scrollRunnable = null;
    }
}
