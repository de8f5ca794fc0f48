/*
 * Click listener that opens PlateChooseActivity from SendPosterActivity.
 */
package com.mitezo.news.ui;

import android.view.View;

class SendPosterPlateListener implements View.OnClickListener {
    final SendPosterActivity activity;

    SendPosterPlateListener(SendPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlateChooseActivity.start(activity);
    }
}
