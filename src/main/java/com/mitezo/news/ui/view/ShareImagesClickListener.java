/*
 * Forwards a tap as a grid-item click at fixed position 3, with null for the other two arguments,
 * but only when a callback is set.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ShareImagesClickListener implements View.OnClickListener {

    final ShareContentImagesView shareImagesView;

    ShareImagesClickListener(ShareContentImagesView shareImagesView) {
        this.shareImagesView = shareImagesView;
    }

    @Override
    public void onClick(View v) {
        if (shareImagesView.itemClickListener != null) {
            shareImagesView.itemClickListener.onGridItemClick(null, null, 3);
        }
    }
}
