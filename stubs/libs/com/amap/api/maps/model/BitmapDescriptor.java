/*
 * Stand-in for BitmapDescriptor of the AMap 3D map SDK, which no registry here serves: a marker
 * icon, given by a drawable resource or by a bitmap. The stand-in map draws no icons.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
