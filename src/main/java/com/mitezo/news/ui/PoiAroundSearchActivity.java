/*
 * Shows a map centred on a coordinate passed in the launching intent and lists the points of
 * interest found within 5000 metres of it, so the user can pick one as a location. onCreate reads
 * the extras through parseExtras, then initMap places markers, moves the camera and starts an
 * asynchronous search whose answer arrives in onPoiSearched. That callback rebuilds the address
 * list with a "不显示位置" entry first. Tapping a row returns its position, title and, except for the
 * first row, its coordinates to the caller and closes the screen. The static sourceContext, set by
 * start and cleared in onDestroy, decides which markers and title buttons appear.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mitezo.news.R;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.group.PoiAddress;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.adapter.PoiAddressAdapter;
import com.mitezo.news.ui.fragment.KnockFragment;
import com.mitezo.news.ui.politics.PoliticsSecondActivity;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class PoiAroundSearchActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {

    /**
     * Holds the activity passed to start; initMap, initList and onItemClick test its type.
     * startFromFragment does not set it, and onDestroy sets it back to null.
     */
    private static Context sourceContext;
    /**
     * Request code that start uses when the caller is SendPosterActivity or
     * PoliticsSecondActivity; startFromFragment uses 200 instead.
     */
    public static int requestCode = 100;
    private PoiAddressAdapter adapter;
    // 地图基本组件
    private AMap aMap;
    private MapView mapView;
    private Marker cityMarker;
    private Marker pointMarker;
    /**
     * Search centre and camera target, built by parseExtras from the "lat" and "lon" extras and
     * read by initMap and searchPois.
     */
    private LatLonPoint centerPoint;
    private Marker selectedMarker;
    /**
     * Filled from an optional "address" extra; start and startFromFragment put only "lat" and
     * "lon", so after either of them this is null.
     */
    private String address;
    // 搜索半径
    private static final int RADIUS = 5000;
    // 地址列表视图控件
    private ListView listView;
    // POI检索对象及查询对象
    private PoiSearch.Query query;// Poi查询条件类
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;// POI搜索的类，提供poi搜索服务。
    // 搜索到的Marker和数据
    private MarkerIndexHelper markerHelper;

    private List<PoiItem> poiItems;

    /**
     * Page index given to the query; each searchPois call resets it to 0, so only the first page
     * of up to 20 items is requested.
     */
    private int pageNum = 0;

    // 图标资源
    private int[] iconIds = {
            R.drawable.common_icon_11, R.drawable.common_icon_11,
            R.drawable.common_icon_11, R.drawable.common_icon_11,
            R.drawable.common_icon_11, R.drawable.common_icon_11,
            R.drawable.common_icon_11, R.drawable.common_icon_11,
            R.drawable.common_icon_11, R.drawable.common_icon_11
    };

    /**
     * SendPosterActivity and PoliticsSecondActivity callers start this screen for a result with
     * requestCode, so the picked place comes back to them. Any other context starts it plainly and
     * receives no result.
     */
    public static void start(Context context, double lat, double lon) {
        sourceContext = context;
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        Intent intent = new Intent(context, PoiAroundSearchActivity.class);
        intent.putExtras(bundle);
        if(context instanceof SendPosterActivity){
            ((SendPosterActivity)context).startActivityForResult(intent, requestCode);
        }else if(context instanceof PoliticsSecondActivity){
            ((PoliticsSecondActivity)context).startActivityForResult(intent, requestCode);
        }else {
            context.startActivity(intent);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The null check makes the listeners and markers be added only once, while the camera move
        // and the search below run on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);// 地图点击事件
            aMap.setOnMarkerClickListener(this);// marker点击事件
            aMap.setOnInfoWindowClickListener(this);// 信息窗户点击事件
            aMap.setInfoWindowAdapter(this);// 信息窗户监听

            // A SendPosterActivity caller gets one marker at the passed point, with its info
            // window shown. Every other caller gets a "导航" title button, a marker at
            // LocateManager's current city and a second marker at the passed point, which is kept
            // in pointMarker.
            if(sourceContext instanceof SendPosterActivity){
                cityMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.pic_position)))
                        .position(new LatLng(centerPoint.getLatitude(), centerPoint
                                .getLongitude())));
                cityMarker.showInfoWindow();
            }else {
                setTitleRightText("导航");
                City city = LocateManager.getInstance().getCity();
                cityMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.pic_position)))
                        .position(new LatLng(city.lat, city.lng)));
                pointMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.pic_position)))
                        .position(new LatLng(centerPoint.getLatitude(), centerPoint
                                .getLongitude())));
            }

        }
        prepareMap();

        // Zoom level 14 centred on the passed coordinate, the same point the search below uses as
        // its centre.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint
                .getLongitude()), 14));
        // 进入后直接开始搜索
        searchPois();
    }
    /**
     * Rows shown by the adapter and looked up by position in onItemClick. Once a result is
     * applied, index 0 holds the "不显示位置" entry, so each hit sits one place later than in poiItems:
     * the first hit is at position 1.
     */
    private List<PoiAddress> addresses = new ArrayList<PoiAddress>();

    private String searchKeyword = "";

    /**
     * 初始化列表
     */
    private void initList() {
        setTitleMiddleText("所在位置");
        setTitleLeftIcon(R.drawable.btn_close);
        adapter = new PoiAddressAdapter(this);
        adapter.setHasError(false);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // A StoreDetailActivity caller already got the "导航" title from initMap, which sets it for
        // every caller except SendPosterActivity; this sets it again.
        if(sourceContext instanceof StoreDetailActivity){
            setTitleRightText("导航");
        }
    }

    /**
     * 解析
     */
    private boolean parseExtras() {
        // A false return makes onCreate finish. That happens with no extras, or when either
        // coordinate is exactly 0. getDouble yields 0 for a missing key, so a missing value and a
        // real zero are treated alike.
        Bundle extras = getIntent().getExtras();
        if (extras == null) return false;

        double lat = extras.getDouble("lat");
        if (lat == 0) return false;

        double lon = extras.getDouble("lon");
        if (lon == 0) return false;

        centerPoint = new LatLonPoint(lat, lon);
        address = extras.getString("address");
        return true;
    }

    @Override
    public void onRightClick(){
        super.onRightClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_around_search);
        mapView = (MapView) findViewById(R.id.aroundsearch_activity_mapview);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        listView = (ListView) findViewById(R.id.lv_results);
        // initMap runs before initList, so the search is started before the adapter that
        // onPoiSearched fills has been created.
        if (parseExtras()) {
            initMap();
            initList();
        } else {
            finish();
        }

        // The App Indexing client is built even when the activity has just called finish; onStart
        // connects it and onStop disconnects it.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(AppIndex.API);
        client = builder.build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView gets each lifecycle call forwarded: create, resume, pause, save state and
        // destroy.
        mapView.onDestroy();
        // Clearing the static field means it no longer refers to the calling activity once this
        // screen is gone.
        sourceContext = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the adapter count is ignored. Only positions below the count go on
        // to select a row and return a result.
        if (position == adapter.getCount()) return;
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        // Both branches build the same result. For example, tapping row 3 returns position 3 with
        // the title and coordinates of the third hit. Row 0 is the placeholder with a null point,
        // so it returns only position 0 and its title.
        if(sourceContext instanceof SendPosterActivity){
            PoiAddress address = addresses.get(position);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("title", address.title);
            if(position != 0){
                intent.putExtra("lat", address.point.getLatitude());
                intent.putExtra("lon", address.point.getLongitude());
            }
            setResult(RESULT_OK, intent);
            finish();
        }else {
            PoiAddress address = addresses.get(position);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("title", address.title);
            if(position != 0){
                intent.putExtra("lat", address.point.getLatitude());
                intent.putExtra("lon", address.point.getLongitude());
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map clears any marker highlight set by onMarkerClick.
        if (selectedMarker != null) {
            resetSelection();
            selectedMarker = null;

        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Returning null here and from getInfoContents leaves the info window to AMap's default view.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers with no attached object clear the current selection. The markers made in initMap
        // never get an object, so they take this path. Returning true consumes the click.
        if (marker.getObject() == null){
            if (selectedMarker != null) {
                resetSelection();
            }
            selectedMarker = null;
            return true;
        }
        // The cast to PoiItem runs before any state changes, so a marker carrying another type of
        // object throws, is caught and the click is consumed with nothing altered. On success the
        // previous selection is restored and this marker gets the selected icon.
        try {
            PoiItem object = (PoiItem)marker.getObject();
            if (selectedMarker == null) {
                selectedMarker = marker;
            } else {
                resetSelection();
                selectedMarker = marker;
            }
            pointMarker = marker;
            pointMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.common_icon_11_selected)));
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 counts as success. Any other code, or a null result or query, shows the
        // no-results toast.
        if (rCode == 1000) {
            List<SuggestionCity> searchSuggestionCitys = null;
            if (result != null && result.getQuery() != null) {
                adapter.setLoading(false);
                // Results are applied only when they belong to the current query object, so a
                // response from an older search started before searchPois replaced the
                // query is dropped.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    poiItems = poiResult.getPois();
                    searchSuggestionCitys = poiResult
                            .getSearchSuggestionCitys();
                    addresses.clear();
                    // The placeholder row carries a null point and a null snippet, which is why
                    // onItemClick adds no coordinates for position 0.
                    addresses.add(new PoiAddress("不显示位置",null,null));
                    if (poiItems != null && poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);
                        Log.i("PoiAroundSearchActivity", poiItem.getTitle());
                        Log.i("PoiAroundSearchActivity",poiItem.getSnippet());
                        Log.i("PoiAroundSearchActivity","" + poiItem.getLatLonPoint());
                        for (PoiItem poiItemResult : poiItems) {
                            PoiAddress address = new PoiAddress(poiItemResult.getTitle(), poiItemResult.getLatLonPoint(), poiItemResult.getSnippet());
                            addresses.add(address);
                        }
                        // setItems is called only in the branch with hits; the suggestion and
                        // toast branches leave the adapter's items as they were.
                        adapter.setItems(addresses);

                    } else if (searchSuggestionCitys != null
                            && searchSuggestionCitys.size() > 0) {
                        showSuggestedCities(searchSuggestionCitys);

                    } else {
                        showToastRes(R.string.sorry_no_search_results);
                    }
                }
            } else {
                showToastRes(R.string.sorry_no_search_results);
            }
        } else {
            showToastRes(R.string.sorry_no_search_results);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchPois() {
        // Every call creates a new query object with an empty keyword and the "商务住宅" type.
        // onPoiSearched compares each response against this object. The bound is a circle of
        // RADIUS metres around centerPoint, and no search is started while centerPoint is null.
        pageNum = 0;
        query = new PoiSearch.Query("", "商务住宅", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查第一页
        // poi当前位置的搜索
        if (centerPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, RADIUS, true));// 设置搜索区域
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 恢复选中marker的图标
     */
    private void resetSelection() {
        // The icon index comes from markerHelper. Since getMarkerIndex returns 0, this restores
        // iconIds[0].
        selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                iconIds[markerHelper.getMarkerIndex(selectedMarker)])));
    }

    /**
     * 辅助方法，方便获取对应的索引
     */
    private class MarkerIndexHelper {
    	
    	/**
    	 * Returns 0 for every marker.
    	 */
    	public int getMarkerIndex(Marker marker){
			return 0;

    	}
    }

    /**
     * onStart and onStop each build their own copy of this App Indexing view action, and the
     * copies are equal.
     */
    public Action buildIndexAction()
    {
        Thing lArticle = new Thing.Builder()
                .setName("PoiAroundSearch Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(lArticle)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }
    private GoogleApiClient client;

    @Override
    public void onStart()
    {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, buildIndexAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, buildIndexAction());
        client.disconnect();
    }
    /**
     * Starts this screen through the fragment with request code 200, so the result is delivered to
     * the fragment. sourceContext is not set here, so initMap takes the branch with the city
     * marker and the "导航" title.
     */
    public static void startFromFragment(
            KnockFragment fragment, Context context, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        Intent intent = new Intent(context, PoiAroundSearchActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 200);
    }
    /**
     * poi没有搜索到数据，返回一些推荐城市的信息
     */
    private void showSuggestedCities(List<SuggestionCity> cities) {
        // Each suggested city adds one line with its name, city code and ad code to a string held
        // only in this local variable.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

    }
    private void prepareMap(){

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
