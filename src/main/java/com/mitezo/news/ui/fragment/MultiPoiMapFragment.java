/*
 * Shows points from an AMap cloud table on a map, grouped into cluster markers whose info window
 * lists the members. After the map loads, loadRunnable is posted. Later camera moves query the
 * table around the camera centre when the zoom changes, or when the centre moves at least two
 * thirds of the visible radius. buildMarkers turns cloudItems into MarkerOptions, and
 * clusterMarkers groups them into MarkerCluster objects by screen bounds and adds one marker per
 * cluster, indexed by marker id. The located city is drawn as a separate centre marker that
 * setupMap re-adds after each map.clear(). Locate events, received only while resumed, drive that
 * marker and the first centring when no valid poi is given.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.LatLonPoint;
import com.mitezo.news.R;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.ui.adapter.MarkerInfoAdapter;
import com.mitezo.news.util.DateUtils;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.MarkerCluster;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.event.LocateEvent;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiPoiMapFragment extends BaseMapFragment implements
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter {
    /**
     * Maps a marker id to its index in markers. The centre marker is never put here, which is how
     * onMarkerClick tells it apart from cluster markers.
     */
    private HashMap<String, Integer> markerIndexById = new HashMap<>();
    private List<Marker> markers = new ArrayList<>();
    /**
     * One entry per cloud item, rebuilt from scratch on each buildMarkers call.
     */
    private List<MarkerOptions> markerOptions = new ArrayList<>();
    ArrayList<CloudItem> cloudItems = new ArrayList<>();
    ArrayList<CloudItem> fetchedItems = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * True when no valid poi was passed, so the first successful locate moves the camera to the
     * city. Failure and timeout clear it, so their toast appears at most once per pending
     * centring.
     */
    boolean pendingCenter = false;
    /**
     * Set together with pendingCenter, so the first zoom change after start only records the
     * camera and does not search.
     */
    private boolean ignoreCameraChange = false;
    private LayoutInflater inflater;
    private Marker centerMarker;
    private Marker selectedMarker;
    private Position poi;
    /**
     * The position that later moves are measured against. It stays null until onMapLoaded, and
     * onCameraChangeFinish returns early until then.
     */
    private CameraPosition cameraPosition;
    /**
     * Distance in metres from the camera centre to the far-left corner of the visible region.
     */
    private double visibleRadius;

    /**
     * Both coordinates must be above 0. For example, (0, 116.4) or any negative latitude is
     * rejected, and getDefaultLocation then falls back to the base class.
     */
    private boolean hasValidPoi() {
        return poi != null && !(poi.getLat() <= 0) && !(poi.getLon() <= 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            poi = args.getParcelable("key_poi");
        }
    }

    @Override
    public void onDestroy() {
        LocateManager.getInstance().stopLocating();
        EventBusHelper.unregister(this);
        // Drops the pending loadRunnable, so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (map != null) {
            map.clear();
        }
        markers.clear();
        markerIndexById.clear();
        markerOptions.clear();
        super.onDestroy();
    }

    @Override
    protected boolean shouldInitMap() {
        clearPendingState();
        inflater = LayoutInflater.from(activity);
        locateButton.setVisibility(View.VISIBLE);
        locateButton.setOnClickListener(new LocateClickListener(this));
        // Without a usable poi, the map has to wait for a locate result to be centred.
        pendingCenter = !hasValidPoi();
        ignoreCameraChange = pendingCenter;
        return true;
    }

    @Override
    protected int getDefaultZoom() {
        // 14 is above the 13 threshold in onCameraChangeFinish, so the starting view is not
        // treated as zoomed out too far.
        return 14;
    }

    @Override
    protected void onMapReady() {
        setMapListeners();
    }

    /**
     * Removes only the cluster markers; the centre marker is kept in its own field.
     * markerIndexById is left as is, and buildMarkers clears it separately.
     */
    private void clearMarkers() {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
            marker.remove();
            marker.destroy();
        }
        markers.clear();
    }

    private void setMapListeners() {
        map.setInfoWindowAdapter(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapTouchListener(new MapTouchListener(this));
    }

    private void clearPendingState() {

    }

    @Override
    protected LatLng getDefaultLocation() {
        if (hasValidPoi()) {
            return new LatLng(poi.getLat(), poi.getLon());
        }
        return super.getDefaultLocation();
    }

    public void onEvent(LocateEvent event) {
        switch (event.code) {
            case LocateEvent.CODE_SUCCESS:
                // Each successful locate redraws the centre marker at the cached city.
                setupMap();
                break;

            case LocateEvent.CODE_FAILED:
                if (pendingCenter) {
                    pendingCenter = false;
                    showToast(R.string.location_address_fail);
                }
                break;

            case LocateEvent.CODE_LOCATING:
                if (pendingCenter) {
                    // Unlike the failure and timeout cases, this does not clear pendingCenter, so
                    // the toast can repeat while locating continues.
                    showToast(R.string.location_fail);
                }
                break;

            case LocateEvent.CODE_LOCATE_TIMEOUT:
                if (pendingCenter) {
                    pendingCenter = false;
                    showToast(R.string.location_fail_for_permission);
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.unregister(this);
    }

    private void setupMap() {
        // Does nothing when LocateManager has no cached city yet.
        final City cacheCity = LocateManager.getInstance().getCity();
        if (cacheCity != null) {
            final double lon = cacheCity.lng;
            final double lat = cacheCity.lat;

            // The old centre marker is removed first, so only one is ever on the map.
            if (centerMarker != null) {
                centerMarker.remove();
                centerMarker = null;
            }
            centerMarker = map.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1f)
                    .position(new LatLng(lat, lon))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
                    .period(50));
            if (pendingCenter) {
                pendingCenter = false;
                final LatLng addr = new LatLng(lat, lon);
                // Reads the zoom from the map itself, since locating may succeed before onMapLoaded.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(addr, map.getCameraPosition().zoom));
            }
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Records the starting camera and visible radius that onCameraChangeFinish compares later
        // moves against.
        cameraPosition = map.getCameraPosition();
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        visibleRadius = distanceMeters(cameraPosition.target.latitude, cameraPosition.target.longitude,
                visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude
        );
        // loadRunnable runs 800 ms after the map has loaded.
        handler.postDelayed(loadRunnable, 800);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        float zoom = map.getCameraPosition().zoom;

        if (markers == null || markers.isEmpty()) {
            return true;
        }
        Integer index = markerIndexById.get(selectedMarker.getId());
        // the location marker is not a cluster marker
        if (index == null) {
            return true;
        }
        int markerCount = markers.size();
        if (index >= 0 && index < markerCount) {
            selectedMarker.showInfoWindow();
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
            return true;
        } else {
            return false;
        }
    }

    final void hideSelectedInfoWindow() {
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on each call. Because this returns a view, getInfoContents is
        // never needed and returns null.
        final View view = inflater.inflate(R.layout.cloud_info_windows, null);
        fillInfoWindow(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Handles three cases. Below zoom 13, clusters are cleared, with a toast if any were shown. A
     * changed zoom recomputes the radius and searches, unless the one-time ignore flag is set. At
     * the same zoom, it searches only if the centre moved at least 0.67 of the radius.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        super.onCameraChangeFinish(position);
        // An unchanged position, or any call before onMapLoaded, does nothing.
        if (cameraPosition == null || position == null || cameraPosition.equals(position)) {
            return;
        }
        float prevZoom = cameraPosition.zoom;
        float zoom = position.zoom;
        if(zoom < 13f) {
            if(markers.size() > 0) {
                showToast(R.string.zoom_level_too_small);
            }
            cameraPosition = position;
            clearMarkers();
        } else if (prevZoom != zoom) {
            VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            double radius = distanceMeters(position.target.latitude, position.target.longitude,
                    visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude
            );
            cameraPosition = position;
            visibleRadius = radius;
            if (ignoreCameraChange) {
                ignoreCameraChange = false;
                return;
            }
            double lat = cameraPosition.target.latitude;
            double lng = cameraPosition.target.longitude;
            overlayView.setVisibility(View.VISIBLE);
            searchCloud(zoom, lat, lng, 0);
        } else {
            double distance = distanceMeters(cameraPosition.target.latitude, cameraPosition.target.longitude,
                    position.target.latitude, position.target.longitude
            );

            // With a 3000 m radius the threshold is 2010 m: a 2000 m move does not search, but
            // 2100 m does. Because cameraPosition is updated only when a search runs, small moves
            // add up against the last search centre.
            if (distance >= (visibleRadius * 0.67)) {
                cameraPosition = position;
                double lat = cameraPosition.target.latitude;
                double lng = cameraPosition.target.longitude;
                overlayView.setVisibility(View.VISIBLE);
                searchCloud(zoom, lat, lng, 0);
            }
        }
    }

    /**
     * Flat-earth approximation with a radius of 6,367,000 m. Two points 0.01° of latitude apart on
     * the same longitude give 0.01 × π/180 × 6,367,000 ≈ 1111 m.
     */
    private double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double EARTH_RADIUS = 6367000;
        double lat = Math.toRadians(lat1 - lat2) * EARTH_RADIUS;
        double lng = Math.toRadians(lng1 - lng2) * EARTH_RADIUS * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.sqrt((lat * lat) + (lng * lng));
    }

    private void searchCloud(final float zoom, final double lat, final double lng, final int page) {
        // Sends an asynchronous query for one page of 30 items within 30 km of (lat, lng), on the
        // fixed table id. Results go to a CloudSearchListener that carries the zoom and centre.
        // Any exception while building the query is printed and dropped.
        CloudSearch mCloudSearch = new CloudSearch(getActivity());
        mCloudSearch.setOnCloudSearchListener(new CloudSearchListener(this, zoom, lat, lng));

        LatLonPoint centerPoint = new LatLonPoint(lat, lng);
        CloudSearch.SearchBound bound = new CloudSearch.SearchBound(centerPoint, 30000);
        try {
            CloudSearch.Query mQuery = new CloudSearch.Query("565d36f7e4b0ff2f50ff0306", "", bound);
            mQuery.setPageNum(page);// 设置查询页码
            mQuery.setPageSize(30);// 设置每页返回多少条数据

            mQuery.addFilterString("pub_stat", "1");
            mQuery.addFilterString("stat", "1");
            Date now = DateUtils.now();
            String startDate = "" + DateUtils.format(now, "yyyy-MM-dd");
            String endDate = "" + DateUtils.format(DateUtils.addDays(now, 730), "yyyy-MM-dd");
            // Only items whose end_date falls between today and 730 days from now are matched.
            mQuery.addFilterString("end_date", "[" + startDate + "," + endDate + "]");

            mCloudSearch.searchCloudAsyn(mQuery);// 异步搜索
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable loadRunnable = new DeferredRegisterTask(this);

    /**
     * Clears the old markers, indices and options first, so the new cluster indices start at 0. If
     * cloudItems is null, it stops with the map left empty of clusters.
     */
    final void buildMarkers() {
        clearMarkers();
        markerIndexById.clear();
        markerOptions.clear();
        if (cloudItems == null) {
            return;
        }
        for (int i = 0; i < cloudItems.size(); i++) {
            CloudItem cloudItem = cloudItems.get(i);
            LatLonPoint point = cloudItem.getLatLonPoint();
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.anchor(0.5f, 1f);
            // The Base64-decoded title and the snippet are joined by a comma. new String(byte[])
            // decodes with the platform default charset.
            markerOption.title(new String(Base64.decode(cloudItem.getTitle().getBytes(), Base64.DEFAULT)) + "," + cloudItem.getSnippet());
            markerOption.position(new LatLng(point.getLatitude(), point.getLongitude()));
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
            // The snippet joins the custom fields site, act_id and image with commas.
            markerOption.snippet(cloudItem.getCustomfield().get("site") + "," + cloudItem.getCustomfield().get("act_id") + ","
                    + cloudItem.getCustomfield().get("image"));
            markerOptions.add(markerOption);
        }
        clusterMarkers();
    }

    /**
     * Groups greedily: each option joins the first cluster whose bounds contain it, or else starts
     * a new cluster. For example, with A, then B inside A's bounds, then C outside, the clusters
     * are {A, B} and {C}. The grouping therefore depends on the order of markerOptions.
     */
    private void clusterMarkers() {
        final Projection projection = map.getProjection();
        final ArrayList<MarkerCluster> tmp = new ArrayList<>();
        for (MarkerOptions markerOption : markerOptions) {
            if (tmp.size() == 0) {
                tmp.add(new MarkerCluster(getActivity(), markerOption, projection, 50));
                continue;
            }
            boolean flag = false;
            for (MarkerCluster markerCluster : tmp) {
                if (markerCluster.getBounds().contains(markerOption.getPosition())) {
                    markerCluster.addMarker(markerOption);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                tmp.add(new MarkerCluster(getActivity(), markerOption, projection, 50));
            }
        }
        for (MarkerCluster markerCluster : tmp) {
            markerCluster.refreshOptions();
        }

        // map.clear() also removes the centre marker, so setupMap right after adds it back.
        map.clear();
        setupMap();
        for (int i = 0; i < tmp.size(); i++) {
            ArrayList<MarkerOptions> mos = tmp.get(i).getMarkers();

            Marker marker = map.addMarker(tmp.get(i).getClusterOptions());
            // Attaches the cluster's member options for fillInfoWindow to list.
            marker.setObject(mos);
            markers.add(marker);
            // The index i matches this marker's place in markers, because markers was emptied in
            // buildMarkers.
            markerIndexById.put(marker.getId(), i);
        }
    }

    /**
     * Fills the list with the cluster's members at 85% of the screen width. With more than two
     * members the height is two rows, one divider and half a row. For example, with itemHeight 100
     * and divider 2, five members give 200 + 2 + 50 = 252, two members give 202, and one gives
     * 100.
     */
    private void fillInfoWindow(Marker marker, View view) {
        Integer index = markerIndexById.get(marker.getId());
        int markerCount = markers.size();
        if (index >= 0 && index < markerCount) {
            ArrayList<MarkerOptions> mos = (ArrayList<MarkerOptions>) marker.getObject();

            ListView listView = (ListView) view.findViewById(R.id.mapview_listview);
            GenericListAdapter adapter = new MarkerInfoAdapter(activity);
            adapter.setItems(mos);
            listView.setAdapter(adapter);

            int count = mos.size();
            int itemHeight = (int) getResources().getDimension(R.dimen.demand_item_height);
            ViewGroup.LayoutParams layoutParam = listView.getLayoutParams();
            if (layoutParam == null) {
                layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParam.width = (int) (DeviceUtil.getScreenSize((Context) activity).x * 0.85);
            if (count > 2) {
                layoutParam.height = itemHeight * 2;
                layoutParam.height += listView.getDividerHeight() * 1;
                layoutParam.height += itemHeight / 2;
            } else {
                layoutParam.height = itemHeight * count;
                if (count > 1)
                    layoutParam.height += listView.getDividerHeight() * (count - 1);
            }
            listView.setLayoutParams(layoutParam);
        }
    }

    /**
     * Writes one log line per cloud item: its fixed fields, then each custom field as key=value.
     */
    final void logCloudItems() {
        for (CloudItem cloudItem : cloudItems) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("id=").append(cloudItem.getID()).append("; ")
                    .append("location=").append(cloudItem.getLatLonPoint().toString()).append("; ")
                    .append("name=").append(cloudItem.getTitle()).append("; ")
                    .append("address=").append(cloudItem.getSnippet()).append("; ")
                    .append("createTime=").append(cloudItem.getCreatetime()).append("; ")
                    .append("updateTime=").append(cloudItem.getUpdatetime()).append("; ")
                    .append("distance=").append(cloudItem.getDistance());
            Map<String, String> customfield = cloudItem.getCustomfield();
            for (Map.Entry<String, String> entry : customfield.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                stringBuilder.append("; ").append(key).append("=").append(value);
            }
            LogUtil.i("MultiPoiMapFragment", stringBuilder.toString());
        }
    }
}
