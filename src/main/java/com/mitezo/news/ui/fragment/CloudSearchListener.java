package com.mitezo.news.ui.fragment;

import android.view.View;

import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Result of one cloud search around a center: the found items replace the fragment's items and
 * the markers are built again from them.
 */
class CloudSearchListener implements CloudSearch.OnCloudSearchListener {
    final MultiPoiMapFragment fragment;
    final float zoom;
    final double lat;
    final double lng;

    CloudSearchListener(MultiPoiMapFragment fragment, float zoom, double lat, double lng) {
        this.fragment = fragment;
        this.zoom = zoom;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onCloudSearched(CloudResult result, int rCode) {
        // The overlay was shown when the search started.
        fragment.overlayView.setVisibility(View.GONE);
        // 1000 is the code of a search that went through; its result may still be empty.
        if (rCode != 1000 || result == null || result.getClouds() == null) {
            LogUtil.i("MultiPoiMapFragment", "cloud search failed, code=" + rCode);
            return;
        }
        LogUtil.i("MultiPoiMapFragment", "zoom=" + zoom + "; center=" + lat + "," + lng
                + "; found=" + result.getClouds().size());
        fragment.cloudItems = result.getClouds();
        fragment.logCloudItems();
        fragment.buildMarkers();
    }
}
