/*
 * PhotoView tap listener that closes the BigImageViewActivity reached through the pager adapter on
 * any tap, whatever the tap coordinates.
 */
package com.mitezo.news.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageTapListener implements PhotoViewAttacher.OnViewTapListener {
    final BigImageViewActivity.PhotoPagerAdapter holder;
    ImageTapListener(BigImageViewActivity.PhotoPagerAdapter holder){
        this.holder=holder;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        holder.activity.finish();
    }
}
