/*
 * Runs when the address field is tapped. It asks Dexter for fine-location permission on the
 * calling thread. LocationPermissionListener then either opens the nearby-place picker or starts a
 * locate, and any Dexter errors go to SampleErrorListener.
 */
package com.mitezo.news.ui.politics;

import android.Manifest;
import android.view.View;

import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.karumi.dexter.Dexter;

class LocateClickListener implements View.OnClickListener {
  final PoliticsSecondActivity activity;

  LocateClickListener(PoliticsSecondActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Dexter.withActivity(activity).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        .withListener(new LocationPermissionListener(this))
        .withErrorListener(new SampleErrorListener())
        .onSameThread()
        .check();
  }
}
