/*
 * Base for fragments that show a map with their own zoom and back controls. The MapView follows
 * the fragment lifecycle: it is created in onActivityCreated, then resumed, paused, saved and
 * destroyed along with the fragment. When a new map instance appears, it is configured and this
 * fragment is registered for its load and camera callbacks, and subclasses get onMapReady. Once
 * the map has loaded, the camera animates to getDefaultLocation at getDefaultZoom. The zoom
 * buttons move the camera one level at a time, and their enabled state is recomputed whenever a
 * camera move settles. openMapNavigation passes a point to an external map app through a geo URI.
 */
package com.mitezo.news.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.mitezo.news.R;
import com.mitezo.news.util.GeoConverter;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.UriBuilder;

public class BaseMapFragment
    extends BaseFragment
    implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener {
  /**
   * Called only from onActivityCreated, after map has been assigned. The built-in location, scale,
   * compass and zoom controls are switched off, as are rotate and tilt gestures, so zoom is left
   * to the layout's buttons through zoomIn and zoomOut.
   */
  private void setupMap() {
    this.map.setOnMapLoadedListener(this);
    this.map.setOnCameraChangeListener(this);

    UiSettings settings = this.map.getUiSettings();
    settings.setMyLocationButtonEnabled(false);
    settings.setScaleControlsEnabled(false);
    settings.setCompassEnabled(false);
    settings.setRotateGesturesEnabled(false);
    settings.setTiltGesturesEnabled(false);
    settings.setZoomControlsEnabled(false);
    settings.setLogoPosition(0);
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_content_map, container, false);
  }

  @Override
  public void initViews() {
    // contentView must already be inflated by createContentView. Each lookup expects its id in
    // fragment_content_map, and the casts fail if the zoom or locate views are not ImageViews.
    this.mapView = ((MapView) this.contentView.findViewById(R.id.map_view));

    this.zoomInButton = ((ImageView) this.contentView.findViewById(R.id.btn_zoom_in));

    this.zoomOutButton = ((ImageView) this.contentView.findViewById(R.id.btn_zoom_out));

    this.locateButton = ((ImageView) this.contentView.findViewById(R.id.btn_locate));

    this.topBar = this.contentView.findViewById(R.id.include_top_layout);

    this.overlayView = this.contentView.findViewById(R.id.map_view_overlay);

    this.backButton = this.contentView.findViewById(R.id.card_title_bar_back_button);

    this.bottomBar = this.contentView.findViewById(R.id.bottom_bar);

    this.zoomInButton.setOnClickListener(new ViewForwardClickListener(this));
    this.zoomOutButton.setOnClickListener(new DelegatingClickListener(this));
    this.backButton.setOnClickListener(new BackClickListener(this));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // MapView lifecycle calls begin here. The map is fetched and configured once for each map
    // view, so a recreated view gets its own map.
    if (shouldInitMap()) {
      this.mapView.onCreate(savedInstanceState);
      AMap viewMap = this.mapView.getMap();
      if (this.map != viewMap) {
        this.map = viewMap;
        setupMap();
        onMapReady();
      }
    }
  }

  @Override
  public void onCameraChange(com.amap.api.maps.model.CameraPosition newCameraPosition) {
  }

  @Override
  public void onCameraChangeFinish(CameraPosition position) {
    // Runs after any camera move settles, including pinch gestures and the animations started by
    // zoomIn and zoomOut. This lets a button disabled at a zoom limit come back on once the zoom
    // moves away from it.
    updateZoomButtons();
  }

  @Override
  public void onDestroy() {
    Logger.logError("mMapView.onDestroy()1111;");
    this.mapView.onDestroy();
    super.onDestroy();
    Logger.logError("mMapView.onDestroy()22222;");
  }

  /**
   * Zoom level for the first camera move in onMapLoaded; subclasses can override it.
   */
  protected int getDefaultZoom() {
    return 14;
  }

  @Override
  public void onMapLoaded() {
    LatLng location = getDefaultLocation();
    // A subclass that returns null from getDefaultLocation leaves the camera wherever the map
    // placed it.
    if (location != null) {
      this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, getDefaultZoom()));
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    this.mapView.onPause();
    Logger.logError("mMapView.onPause();");
  }

  @Override
  public void onResume() {
    super.onResume();
    this.mapView.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The saved map state comes back as savedInstanceState in onActivityCreated, where it is
    // passed to mapView.onCreate.
    this.mapView.onSaveInstanceState(outState);
  }

  // Subclasses provide the implementation
  protected void onMapReady() {
    throw null;
  }

  protected LatLng getDefaultLocation() {
    // Fixed point used by onMapLoaded unless a subclass overrides this method.
    return new LatLng(30.657508D, 104.065772D);
  }

  // Subclasses provide the implementation
  protected boolean shouldInitMap() {
    throw null;
  }

  /**
   * Moves up one zoom level, clamped to the maximum: at zoom 18.5 with a maximum of 19 the target
   * is 19, not 19.5. At or above the maximum, no animation starts and the zoom-in button is
   * disabled instead; updateZoomButtons enables it again after a later camera change below the
   * maximum.
   */
  protected void zoomIn() {
    float maxZoom = this.map.getMaxZoomLevel();
    CameraPosition cameraPosition = this.map.getCameraPosition();
    float zoom = cameraPosition.zoom;

    if (zoom < maxZoom) {
      this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, zoom + 1.0F > maxZoom ? maxZoom : zoom + 1.0F));
    } else {
      this.zoomInButton.setEnabled(false);
    }
  }

  /**
   * Mirrors zoomIn: moves down one level, clamped to the minimum, so zoom 3.4 with a minimum of 3
   * animates to 3. At the minimum, the zoom-out button is disabled instead.
   */
  protected void zoomOut() {
    float minZoom = this.map.getMinZoomLevel();
    CameraPosition cameraPosition = this.map.getCameraPosition();
    float zoom = cameraPosition.zoom;

    if (zoom > minZoom) {
      this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, zoom - 1.0F < minZoom ? minZoom : zoom - 1.0F));
    } else {
      this.zoomOutButton.setEnabled(false);
    }
  }

  /**
   * Each button is enabled only while the current zoom lies strictly inside the map's range. At
   * exactly the maximum, zoom-in is off and zoom-out stays on.
   */
  protected void updateZoomButtons() {
    float maxZoom = this.map.getMaxZoomLevel();
    float minZoom = this.map.getMinZoomLevel();
    CameraPosition position = this.map.getCameraPosition();

    this.zoomInButton.setEnabled(maxZoom > position.zoom);
    this.zoomOutButton.setEnabled(minZoom < position.zoom);
  }

  protected void openMapNavigation(String locaName, double lat, double lon) {
    // The coordinates are converted with GeoConverter.gcj02ToWgs84 and then UriBuilder fills the
    // {lat}, {lon} and {loc} placeholders of the geo URI template. Because of the string
    // concatenation, a null locaName becomes the text "null".
    GeoConverter.Coordinate coordinate = GeoConverter.gcj02ToWgs84(lat, lon);
    UriBuilder uriBuilder = UriBuilder.of("geo:{lat},{lon}?q={loc}");
    uriBuilder.put("lat", "" + coordinate.lat);
    uriBuilder.put("lon", "" + coordinate.lng);
    uriBuilder.put("loc", locaName + "");
    Uri mapUri = Uri.parse(uriBuilder.build().toString());
    try {
      Intent intent = new Intent("android.intent.action.VIEW", mapUri);
      // Reorder-to-front brings an already running instance of the target activity forward instead
      // of starting another one on the stack.
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivity(intent);
    } catch (Exception e) {
      showToast(R.string.msg_open_map_error);
    }
  }

  protected MapView mapView;

  /**
   * Assigned only in onActivityCreated. The zoom and camera methods use it without checks, so they
   * must not run before the map exists.
   */
  protected AMap map;

  protected ImageView zoomInButton;

  protected ImageView zoomOutButton;

  protected ImageView locateButton;

  protected View topBar;

  protected View overlayView;

  protected View backButton;

  protected View bottomBar;
}
