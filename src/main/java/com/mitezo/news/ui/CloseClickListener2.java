package com.mitezo.news.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final ImagePageActivity activity;

    CloseClickListener2(ImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the image viewer directly.
        activity.finish();
    }
}
