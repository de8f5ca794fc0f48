/*
 * Finishes LiveDetailActivity directly on click, without going through its handleBack logic.
 */
package com.mitezo.news.ui;

import android.view.View;

class LiveDetailCloseListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    LiveDetailCloseListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
