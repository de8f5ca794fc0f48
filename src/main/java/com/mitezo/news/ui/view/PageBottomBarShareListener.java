/*
 * Share button handler that only asks the bottom bar to show its share dialog.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class PageBottomBarShareListener implements View.OnClickListener {

    final PageBottomBar bar;

    PageBottomBarShareListener(PageBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(final View v) {
        bar.showShareDialog();
    }
}
