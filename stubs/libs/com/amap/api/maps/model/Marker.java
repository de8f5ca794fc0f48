/*
 * Stand-in for Marker of the AMap 3D map SDK, which no registry here serves: a marker kept on the
 * stand-in map with its position, texts, icon, attached object and info-window state. Nothing is
 * drawn.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private Object object;
    private boolean infoWindowShown;

    /**
     * Made by the map, which keeps its markers in the given list; removing the marker takes it out
     * of that list.
     */
    public Marker(String id, MarkerOptions options, List<Marker> owner) {
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * Only a marker still on the map shows its info window.
     */
    public void showInfoWindow() {
        synchronized (owner) {
            infoWindowShown = owner.contains(this);
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        synchronized (owner) {
            owner.remove(this);
        }
    }

    /**
     * Removes the marker and lets go of its icon and attached object.
     */
    public void destroy() {
        remove();
        icon = null;
        object = null;
    }
}
