/*
 * Click listener that forwards a tap to the activity's onBackPressed, so the view acts like the
 * system Back key.
 */
package com.mitezo.news.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CusWebViewActivity activity;

    BackClickListener(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
