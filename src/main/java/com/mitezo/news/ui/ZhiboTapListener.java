/*
 * Click listener that passes every tap to ZhiboActivity's handleBack.
 */
package com.mitezo.news.ui;

import android.view.View;

class ZhiboTapListener implements View.OnClickListener {
    final ZhiboActivity activity;

    ZhiboTapListener(ZhiboActivity zhiboActivity) {
        this.activity = zhiboActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleBack();
    }
}
