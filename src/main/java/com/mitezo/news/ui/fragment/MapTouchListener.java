package com.mitezo.news.ui.fragment;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

/**
 * Closes the open info window as soon as the user touches the map.
 */
class MapTouchListener implements AMap.OnMapTouchListener {
    final MultiPoiMapFragment fragment;

    MapTouchListener(MultiPoiMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        fragment.hideSelectedInfoWindow();
    }
}
