/*
 * Dexter single-permission callback for a capture request made through the meeting page's
 * JavaScript interface. Once the permission is granted, it starts CaptureActivity from the
 * interface's activity, passing true and the stored callback id.
 */
package com.mitezo.news.ui;

import com.mitezo.news.qr.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class MeetingCapturePermissionListener implements PermissionListener {
    final MeetingWebViewActivity.JsInterface jsInterface;
    final String callbackId;

    MeetingCapturePermissionListener(MeetingWebViewActivity.JsInterface jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        CaptureActivity.start(jsInterface.activity, true, callbackId);
    }

    /**
     * A denial does nothing, so no capture starts and nothing is reported back for this callback
     * id.
     */
    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing any rationale UI, so the permission prompt
        // proceeds.
        token.continuePermissionRequest();
    }
}
