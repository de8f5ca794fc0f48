package com.mitezo.news.ui.widget;

import android.view.View;

/**
 * Click listeners for the tabs of FixedRectPageIndicator, each bound to its page position.
 */
class TabClickFactory {

    static View.OnClickListener create(final FixedRectPageIndicator indicator, final int position) {
        return view -> FixedRectPageIndicator.access$5900(indicator, position, view);
    }
}
