/*
 * On click, checks the fine-location permission through Dexter before any location work.
 */
package com.mitezo.news.ui;

import android.Manifest;
import android.view.View;

import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.karumi.dexter.Dexter;

class SendPosterLocationClickListener implements View.OnClickListener {
    final SendPosterActivity activity;

    SendPosterLocationClickListener(SendPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // onSameThread delivers the permission callbacks on the thread that called check.
        // SampleErrorListener receives Dexter's own errors.
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new SendPosterLocationPermissionListener(this))
                .withErrorListener(new SampleErrorListener())
                .onSameThread()
                .check();
    }
}
