/*
 * Click handler that finishes the ZhiboActivity it was built with, closing that screen on any tap.
 */
package com.mitezo.news.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ZhiboActivity activity;

    CloseClickListener(ZhiboActivity zhiboActivity) {
        activity = zhiboActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
