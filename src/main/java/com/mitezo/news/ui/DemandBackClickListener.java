/*
 * Click handler that hands every back-button decision to DemandDetailActivity.handleBack.
 */
package com.mitezo.news.ui;

import android.view.View;

class DemandBackClickListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    DemandBackClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBack();
    }
}
