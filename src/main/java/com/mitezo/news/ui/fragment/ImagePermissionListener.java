/*
 * Dexter permission callback that carries an image URL and a file name from a
 * MediaWebViewFragment. When permission is granted, it starts a new thread running
 * BitmapLoadRunnable, which reads these fields to download and save the image. A denial does
 * nothing, and when a rationale is due the request simply continues.
 */
package com.mitezo.news.ui.fragment;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class ImagePermissionListener implements PermissionListener {
    final MediaWebViewFragment fragment;
    final String imageUrl;
    final String fileName;

    ImagePermissionListener(MediaWebViewFragment fragment, String imageUrl, String fileName) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
    }


    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        //开线程加载并保存图片
        new Thread(new BitmapLoadRunnable(this)).start();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
