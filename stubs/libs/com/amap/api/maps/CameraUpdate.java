/*
 * Stand-in for CameraUpdate of the AMap 3D map SDK, which no registry here serves: a camera move
 * to a point and zoom level, made by CameraUpdateFactory.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
