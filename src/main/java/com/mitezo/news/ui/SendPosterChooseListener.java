/*
 * Click listener that opens PlateChooseActivity from SendPosterActivity.
 */
package com.mitezo.news.ui;

import android.view.View;

class SendPosterChooseListener implements View.OnClickListener {
    final SendPosterActivity activity;

    SendPosterChooseListener(SendPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlateChooseActivity.start(activity);
    }
}
