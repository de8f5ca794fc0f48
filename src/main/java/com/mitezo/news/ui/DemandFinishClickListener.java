/*
 * Click handler that closes DemandDetailActivity directly with finish, without calling handleBack.
 */
package com.mitezo.news.ui;

import android.view.View;

class DemandFinishClickListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    DemandFinishClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
