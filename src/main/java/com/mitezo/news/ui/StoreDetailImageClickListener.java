/*
 * Opens BigImageViewActivity on the tapped store image, using the adapter's image URL list and
 * this item's position.
 */
package com.mitezo.news.ui;

import android.view.View;

class StoreDetailImageClickListener implements View.OnClickListener {
    final StoreDetailActivity.StoreImageAdapter holder;
    final int position;

    StoreDetailImageClickListener(StoreDetailActivity.StoreImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without image URLs the tap does nothing.
        if (holder.imageUrls != null) {
            BigImageViewActivity.launch(holder.context, holder.imageUrls, position);
        }
    }
}
