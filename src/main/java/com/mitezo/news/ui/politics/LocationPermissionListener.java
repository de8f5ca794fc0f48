/*
 * Handles the location-permission result for LocateClickListener and reaches the activity through
 * outer. If permission is granted and the city has coordinates, PoiAroundSearchActivity opens at
 * once. Otherwise a locate is started, and the activity's onEvent opens the picker when a
 * successful LocateEvent arrives.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.data.model.City;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.PoiAroundSearchActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class LocationPermissionListener implements PermissionListener {
  final LocateClickListener outer;

  LocationPermissionListener(LocateClickListener outer) {
    this.outer = outer;
  }

  @Override
  public void onPermissionGranted(PermissionGrantedResponse response) {
    City city = outer.activity.city;
    // A latitude or longitude of exactly 0 counts as "no fix", so a city at 0 also triggers a
    // fresh locate.
    if (city != null && city.lat != 0 && city.lng != 0) {
      PoiAroundSearchActivity.start(outer.activity, city.lat, city.lng);
    } else {
      LocateManager.getInstance().locate();
    }
  }

  @Override
  public void onPermissionDenied(PermissionDeniedResponse response) {
  }

  @Override
  public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
    // Lets the system dialog continue without showing the app's own rationale.
    token.continuePermissionRequest();
  }
}
