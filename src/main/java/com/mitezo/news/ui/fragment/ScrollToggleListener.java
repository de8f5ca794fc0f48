/*
 * Scroll-direction callback that hides the news list's floating action button on a downward
 * scroll; an upward scroll leaves the button as it is.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.ui.protocol.ScrollDirectionListener;

class ScrollToggleListener implements ScrollDirectionListener {
    final NewsListFragment owner;

    ScrollToggleListener(NewsListFragment pNewsListFragment) {
        owner = pNewsListFragment;
    }

    @Override
    public void onScrollDown() {
        owner.fab.hide();
    }

    @Override
    public void onScrollUp() {
    }
}
