/*
 * A tap on a photo in the image pager shows or hides the activity's bars through toggleBars.
 */
package com.mitezo.news.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImagePageActivity.ImagePagerAdapter owner;

    ImagePhotoTapListener(ImagePageActivity.ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        owner.activity.toggleBars();
    }
}
