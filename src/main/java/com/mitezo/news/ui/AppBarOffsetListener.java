/*
 * Maps the app bar's collapse offset to the toolbar alpha of PersonalHomePageActivity. The alpha
 * is 0 when the bar is fully expanded, rises linearly with the offset, and is forced to 1 near
 * full collapse.
 */
package com.mitezo.news.ui;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final PersonalHomePageActivity activity;

    AppBarOffsetListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) > 0) {
            activity.setToolbarAlpha(Math.abs(verticalOffset) * 1f / activity.collapsedHeight);
            // Forces full opacity within 20 px of collapsedHeight. For example, with
            // collapsedHeight 200 an offset of -185 first gives 0.925, then 1.
            if (Math.abs(verticalOffset) >= activity.collapsedHeight - 20) {
                activity.setToolbarAlpha(1f);
            }
        }
        if (Math.abs(verticalOffset) <= 0) {
            activity.setToolbarAlpha(0f);
        }
    }
}
