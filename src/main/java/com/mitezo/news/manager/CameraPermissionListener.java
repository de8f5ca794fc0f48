/*
 * Dexter listener for the camera permission. A grant opens CaptureActivity with the stored
 * context, and a denial does nothing. When a rationale would be shown, the request simply
 * continues without showing one.
 */
package com.mitezo.news.manager;

import android.content.Context;

import com.mitezo.news.qr.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * @desc : 摄像头权限监听
 */
final class CameraPermissionListener implements PermissionListener {

    final Context context;

    CameraPermissionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        CaptureActivity.start(context);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the token resumes the permission request instead of cancelling it.
        token.continuePermissionRequest();
    }
}
