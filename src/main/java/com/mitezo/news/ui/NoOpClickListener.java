/*
 * Click listener with an empty onClick, so taps on its view are taken and nothing happens.
 */
package com.mitezo.news.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final ZhiboActivity activity;

    NoOpClickListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //no-op
    }
}
