/*
 * Dexter callback for the meeting page's permission request. A grant starts a location lookup
 * through LocateManager, and a denial does nothing.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.LocateManager;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class MeetingPermissionListener implements PermissionListener {
    final MeetingWebViewActivity activity;

    MeetingPermissionListener(MeetingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        LocateManager.getInstance().locate();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Skips any rationale and lets the permission request proceed at once.
        token.continuePermissionRequest();
    }
}
