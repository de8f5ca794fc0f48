/*
 * Click handler for image slot 1. It reports grid position 1 to the view's gridListener, if one is
 * set, with null for the other two arguments.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ZhiboImagesSelectListener1 implements View.OnClickListener {

    final ZhiboContentImagesView view;

    ZhiboImagesSelectListener1(ZhiboContentImagesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.gridListener != null) {
            view.gridListener.onGridItemClick(null, null, 1);
        }
    }
}
