/*
 * Shows one point of interest, passed as a Parcelable under "key_poi", on an AMap map with a
 * single pin and a custom info window. shouldInitMap validates the point and builds poiLatLng.
 * onMapReady binds the listeners and adds the marker, and onMapLoaded centres the camera on it at
 * zoom 15. Each step uses what the previous one set. The fragment is its own info-window adapter
 * and sizes the title and snippet to fit the screen width.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.mitezo.news.R;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

public class PoiMapFragment extends BaseMapFragment implements AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

    /**
     * 28dp converted to px by DensityUtil once, when the class loads; this amount is taken off
     * each side of the info window.
     */
    private final static int infoWindowPadding = DensityUtil.dpToPx(28.0F);

    Position poi;
    private LatLng poiLatLng;
    private Marker poiMarker;

    @Override
    public View getInfoWindow(Marker marker) {
        View view = activity.getLayoutInflater().inflate(R.layout.map_info_window, null);
        fillInfoWindow(marker, view);
        return view;
    }

    /**
     * The whole window comes from getInfoWindow, so no separate contents view is supplied.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            poi = arguments.getParcelable("key_poi");
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        String msg = marker.getTitle();
        showToast(msg);
    }

    @Override
    public void onMapLoaded() {
        // Relies on poiLatLng from shouldInitMap and poiMarker from onMapReady both being set.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(poiLatLng, 15));
        if (poiMarker.isInfoWindowShown()) {
            poiMarker.showInfoWindow();
        }

    }

    @Override
    protected boolean shouldInitMap() {
        // A missing point or any negative latitude or longitude counts as unavailable. A toast
        // shows and the map is not set up.
        if (poi == null || poi.getLat() < 0 || poi.getLon() < 0) {
            showToast(R.string.map_unavailable);
            return false;
        }

        // Must run before setupMap, which reads poiLatLng when it adds the marker.
        initLatLng();
        showLocationButton();

        return true;
    }

    /**
     * bottomBar comes from BaseMapFragment; it is shown only after the point has passed
     * validation.
     */
    private void showLocationButton() {
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setOnClickListener(new LocationClickListener(this));
    }

    @Override
    protected void onMapReady() {
        bindMapListeners();
        setupMap();
    }

    private void bindMapListeners() {
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);
    }

    private void setupMap() {
        // Anchor (0.5, 1) puts the bottom centre of the pin image on the point. The title and
        // snippet become the text that getInfoWindow lays out.
        poiMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 1f)
                .position(poiLatLng)
                .title(poi.getName())
                .snippet(poi.getAddress())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin))
                .draggable(true)
                .period(50));
        poiMarker.showInfoWindow();
    }

    private void initLatLng() {
        double lat = poi.getLat();
        double lon = poi.getLon();
        poiLatLng = new LatLng(lat, lon);
    }

    private void fillInfoWindow(Marker marker, View view) {
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView snippetView = (TextView) view.findViewById(R.id.tv_sub_title);

        String title = marker.getTitle();
        String snippet = marker.getSnippet();

        // 两边边距相等
        int maxWidthPx = DeviceUtil.getScreenSize((Context) activity).x - infoWindowPadding * 2;

        // An empty title leaves the title view as the layout inflated it; the snippet follows the
        // same rule.
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            TextPaint paint = titleView.getPaint();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Text measuring at least the limit gets that fixed width, so it wraps inside it.
            // Shorter text keeps wrap_content.
            if (paint.measureText(title) >= maxWidthPx) {
                params.width = maxWidthPx;
            }
            titleView.setLayoutParams(params);
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(snippet)) {
            snippet = snippet.trim();
            TextPaint paint = snippetView.getPaint();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (paint.measureText(snippet) >= maxWidthPx) {
                params.width = maxWidthPx;
            }
            snippetView.setLayoutParams(params);
            snippetView.setText(snippet);
        }
    }
}
