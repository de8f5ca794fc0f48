/*
 * Stand-in for PoiItem of the AMap search SDK, which no registry here serves: one place a search
 * finds, with its name, address and point.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;

    /** As the SDK's own constructor: an id, the point, the name and the address. */
    public PoiItem(String id, LatLonPoint latLonPoint, String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
