package com.mitezo.news.ui.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the tabs of FixedRectPageIndicator when the pager's adapter changes. The registered
 * flag tells the indicator whether it is on the adapter, so it is never added twice.
 */
class PageDataObserver extends DataSetObserver {
    final FixedRectPageIndicator indicator;
    private boolean registered;

    PageDataObserver(FixedRectPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.rebuildTabs();
    }

    boolean isRegistered() {
        return registered;
    }

    void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
