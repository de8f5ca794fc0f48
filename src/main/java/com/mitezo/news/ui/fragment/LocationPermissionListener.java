/*
 * Handles the outcome of a Dexter location-permission request for KnockFragment. When permission
 * is granted it copies LocateManager's cached city into the fragment's city field. If there is no
 * city or either coordinate is 0.0, it starts a location lookup and opens nothing; otherwise it
 * opens PoiAroundSearchActivity at that latitude and longitude. A denial does nothing, and the
 * rationale case resumes the request without showing an explanation.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.PoiAroundSearchActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class LocationPermissionListener implements PermissionListener {
    final KnockFragment fragment;

    LocationPermissionListener(KnockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        this.fragment.city = LocateManager.getInstance().getCity();
        // A 0.0 on either axis counts as having no position; for example, lat 31.2 with lng 0.0
        // still triggers locate().
        if (fragment.city == null || fragment.city.lat == 0.0d || fragment.city.lng == 0.0d) {
            LocateManager.getInstance().locate();
        } else {
            PoiAroundSearchActivity.startFromFragment(this.fragment, this.fragment.activity, this.fragment.city.lat, this.fragment.city.lng);
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
