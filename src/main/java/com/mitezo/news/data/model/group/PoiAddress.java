/*
 * Titled location with a snippet around an AMap LatLonPoint. The constructor stores all three
 * values as given, null included.
 */
package com.mitezo.news.data.model.group;

import com.amap.api.services.core.LatLonPoint;

public class PoiAddress {
    public String title;
    public LatLonPoint point;
    public String snippet;

    public PoiAddress(String title, LatLonPoint point, String snippet) {
        this.title = title;
        this.point = point;
        this.snippet = snippet;
    }
}
