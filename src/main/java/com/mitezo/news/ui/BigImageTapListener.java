/*
 * Handles a tap on a zoomable photo by closing the owning activity with RESULT_OK. The holder's
 * current image list goes back under the "imageList" extra, so the caller receives the list as it
 * stands after any deletions.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class BigImageTapListener implements PhotoViewAttacher.OnViewTapListener {
    final BigImageViewDeletActivity.DeletePagerHolder owner;

    BigImageTapListener(BigImageViewDeletActivity.DeletePagerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("imageList", owner.getItems());
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
