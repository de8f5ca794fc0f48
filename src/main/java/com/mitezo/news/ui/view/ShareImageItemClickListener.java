/*
 * Turns an adapter item click into the images view's grid-item callback, passing on only the
 * position with null for the other two arguments. Nothing happens when no callback is set.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.ui.politics.adpter.NewPostAdapter;

class ShareImageItemClickListener implements NewPostAdapter.OnItemClickListener {
    final ShareContentImagesView1 imagesView;

    ShareImageItemClickListener(ShareContentImagesView1 shareContentImagesView) {
        imagesView = shareContentImagesView;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (imagesView.itemClickListener != null) {
            imagesView.itemClickListener.onGridItemClick(null, null, position);
        }
    }
}
