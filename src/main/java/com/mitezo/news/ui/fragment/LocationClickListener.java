/*
 * Opens map navigation to the fragment's POI, using its address, latitude and longitude.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final PoiMapFragment fragment;

    LocationClickListener(PoiMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String address = fragment.poi.getAddress();
        // ASCII parentheses become full-width ones first, so "A(B)" is passed as "A（B）".
        address = address.replaceAll("\\(", "（").replaceAll("\\)", "）");
        fragment.openMapNavigation(address, fragment.poi.getLat(),
                fragment.poi.getLon());
    }
}
