/*
 * Stand-in for VisibleRegion of the AMap 3D map SDK, which no registry here serves: where the
 * visible part of the map reaches; farLeft is its top-left corner.
 */
package com.amap.api.maps.model;

public final class VisibleRegion {
    public final LatLng farLeft;

    public VisibleRegion(LatLng farLeft) {
        this.farLeft = farLeft;
    }
}
