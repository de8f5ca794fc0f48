/*
 * Closes the strategy list screen with finish on any click, rather than going through
 * onBackPressed.
 */
package com.mitezo.news.ui;

import android.view.View;

class StrategyListBackClickListener implements View.OnClickListener {
    final StrategyListActivity activity;

    StrategyListBackClickListener(StrategyListActivity strategyListActivity) {
        this.activity = strategyListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
