package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.manager.LocateManager;

/**
 * Moves the map back to the device's position: a new location fix is asked for, and the
 * fragment centers the camera when the success event for it comes back.
 */
class LocateClickListener implements View.OnClickListener {
    final MultiPoiMapFragment fragment;

    LocateClickListener(MultiPoiMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pendingCenter = true;
        LocateManager.getInstance().locate();
    }
}
