/*
 * Permission callback for saving a web image. On grant it starts a new thread running
 * SaveImageTask, which reads url, fileName and activity from this listener and reports back to the
 * activity. A denial does nothing.
 */
package com.mitezo.news.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class ImageSavePermissionListener implements PermissionListener {

    final CusWebViewActivity activity;
    final String fileName;
    final String url;

    /**
     * The constructor takes url before fileName; callers must pass them in that order.
     */
    ImageSavePermissionListener(CusWebViewActivity activity, String url, String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A separate thread is used because SaveImageTask blocks while the image downloads.
        new Thread(new SaveImageTask(this)).start();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        //no-op
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
