/*
 * Click handler for image slot 3. It reports grid position 3 to the view's gridListener, if one is
 * set, with null for the other two arguments.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ZhiboImagesSelectListener3 implements View.OnClickListener {

    final ZhiboContentImagesView view;

    ZhiboImagesSelectListener3(ZhiboContentImagesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.gridListener != null) {
            view.gridListener.onGridItemClick(null, null, 3);
        }
    }
}
