/*
 * Forwards any click on the view it is attached to into the activity's saveCurrentImage, whatever
 * view was clicked.
 */
package com.mitezo.news.ui;

import android.view.View;

class BigImageClickListener implements View.OnClickListener {
    final BigImageViewActivity activity;
    BigImageClickListener(BigImageViewActivity activity){
        this.activity=activity;

    }
    @Override
    public void onClick(View v) {
        activity.saveCurrentImage();
    }
}
