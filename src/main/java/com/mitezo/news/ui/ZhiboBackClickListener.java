/*
 * Forwards the live controller's finish button to handleBack, so it acts exactly like the system
 * back key.
 */
package com.mitezo.news.ui;

import android.view.View;

class ZhiboBackClickListener implements View.OnClickListener {
    final ZhiboActivity activity;

    ZhiboBackClickListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
