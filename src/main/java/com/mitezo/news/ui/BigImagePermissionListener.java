/*
 * Handles the answer to a single runtime permission request made through Dexter for
 * BigImageViewActivity. A grant starts an image save on a new thread, a denial does nothing, and a
 * rationale prompt is passed over by continuing the request.
 */
package com.mitezo.news.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class BigImagePermissionListener implements PermissionListener {
    final BigImageViewActivity activity;
    final int requestCode;

    BigImagePermissionListener(BigImageViewActivity bigImageViewActivity, int i) {
        this.activity = bigImageViewActivity;
        this.requestCode = i;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // The save runs on its own thread rather than the callback thread, and ImageSaveOwner is
        // handed this listener, whose fields hold the activity and request code.
        new Thread(new ImageSaveOwner(this)).start();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }
}
