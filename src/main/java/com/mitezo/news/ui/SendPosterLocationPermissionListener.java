/*
 * Receives the result of the fine-location permission check for SendPosterActivity. Once
 * permission is granted, it opens the nearby-place search if the activity's city has coordinates.
 * Otherwise it asks LocateManager for a new fix.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.LocateManager;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class SendPosterLocationPermissionListener implements PermissionListener {
    final SendPosterLocationClickListener owner;

    SendPosterLocationPermissionListener(SendPosterLocationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A null city, or a lat or lng of exactly 0, counts as no position. For example, lat 0
        // with lng 120 still requests a fix.
        if (owner.activity.city == null || owner.activity.city.lat == 0 || owner.activity.city.lng == 0) {
            LocateManager.getInstance().locate();
        } else {
            PoiAroundSearchActivity.start(owner.activity, owner.activity.city.lat, owner.activity.city.lng);
        }
    }

    /**
     * A denial leaves the screen unchanged.
     */
    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues to the system prompt without showing a rationale.
        token.continuePermissionRequest();
    }
}
