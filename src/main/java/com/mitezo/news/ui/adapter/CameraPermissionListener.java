/*
 * Dexter camera-permission callback used by GridItemClickListener above API 22. On grant it opens
 * the capture screen with the home adapter's context. On denial it does nothing, and when a
 * rationale is due it lets the request go on without showing one.
 */
package com.mitezo.news.ui.adapter;

import com.mitezo.news.qr.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class CameraPermissionListener implements PermissionListener {
    final GridItemClickListener listener;

    CameraPermissionListener(GridItemClickListener gridItemClickListener) {
        this.listener = gridItemClickListener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        CaptureActivity.start(this.listener.owner.context);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continuing the token lets Dexter carry on with the system request.
        permissionToken.continuePermissionRequest();
    }
}
