/*
 * Click listener that closes the image page by finishing its activity.
 */
package com.mitezo.news.ui;

import android.view.View;

class ImagePageCloseClickListener implements View.OnClickListener {
    final ImagePageActivity activity;

    ImagePageCloseClickListener(ImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
