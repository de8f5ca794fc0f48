/*
 * Behaves exactly like ZhiboImagesSelectListener1: it reports grid position 1 to gridListener, if
 * one is set, with null for the other two arguments.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ZhiboImagesSelectListener1Alt implements View.OnClickListener {

    final ZhiboContentImagesView view;

    ZhiboImagesSelectListener1Alt(ZhiboContentImagesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.gridListener != null) {
            view.gridListener.onGridItemClick(null, null, 1);
        }
    }
}
