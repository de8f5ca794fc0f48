/*
 * Stand-in for CloudItem of the AMap cloud search SDK, which no registry here serves: one record
 * of a cloud map table, with its point, texts, times, distance and custom fields.
 */
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;
import java.util.Map;

public class CloudItem {
    private final String id;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String createtime;
    private final String updatetime;
    private final int distance;
    private final Map<String, String> customfield = new HashMap<String, String>();

    CloudItem(String id, LatLonPoint latLonPoint, String title, String snippet, String createtime,
              String updatetime, int distance) {
        this.id = id;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.distance = distance;
    }

    public String getID() {
        return id;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    /**
     * Distance from the search centre, in metres.
     */
    public int getDistance() {
        return distance;
    }

    public Map<String, String> getCustomfield() {
        return customfield;
    }
}
