/*
 * Lists users near a longitude and latitude passed through newInstance, ten per page. Every load
 * goes through loadNearby into requestNearby, and NearbyUsersRequest then advances page and
 * updates nearbyAdapter. loadMoreIfNeeded sets the loading flag and the request clears it, which
 * keeps scroll-triggered loads from overlapping.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.adapter.NearbyUserAdapter;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class NearbyPeopleFragment extends BaseFragment {


    /**
     * 延迟Handler
     */
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();


    RecyclerView recyclerView;
    NearbyUserAdapter nearbyAdapter;

    /**
     * 当前要加载的页码
     */
    int page = 1;
    /**
     * 加载下一页方法检查
     */
    final void loadMoreIfNeeded() {
        // Only load state 1 allows another page. The flag is set before the request, so a second
        // scroll stop during the request does nothing.
        if (nearbyAdapter.getLoadState() == 1 && !loading) {
            loading = true;
            loadNearby(false);
        }
    }

    /**
     * 标志是否当前是否正在加载，如果正在加载将不再发起请求
     */
    boolean loading = false;


    public static NearbyPeopleFragment newInstance(double lon, double lat) {
        Bundle args = new Bundle();
        args.putDouble("lon", lon);
        args.putDouble("lat", lat);
        NearbyPeopleFragment nearbyPeopleFragment = new NearbyPeopleFragment();
        nearbyPeopleFragment.setArguments(args);
        return nearbyPeopleFragment;
    }

    private double longitude, latitude;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        longitude = getArguments().getDouble("lon");
        latitude = getArguments().getDouble("lat");
        Logger.logError("aaaaaaaa", "===" + latitude);
        // page is reset whenever the view is created, so a recreated view starts again from page
        // one.
        page = 1;
        return inflater.inflate(R.layout.fragment_nearby_people, container, false);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // nearbyAdapter is built in onCreate, which runs before the view is created, so it exists
        // here and survives view recreation.
        recyclerView.setAdapter(nearbyAdapter);
        recyclerView.addOnScrollListener(new NearbyScrollListener(this));
    }

    @Override
    public void onTitleBarRightClick() {
        page = 1;
        loadNearby(true);
    }

    @Override
    public void onTitleBarTitleClick() {
        page = 1;
        loadNearby(true);
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(activity);
        if (hasNetwork) {
            int itemCount = nearbyAdapter.getUserCount();
            // With no users yet the list loads at once. Otherwise a reload from page one is posted
            // through the weak handler after the platform's medium animation time.
            if (itemCount <= 0) {
                loadNearby(true);
            } else {
                handler.postDelayed(new NearbyDelayedLoad(this), getResources()
                        .getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            // When offline, the error page appears only if there are no users to show; existing
            // users stay visible.
            if (nearbyAdapter.getUserCount() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nearbyAdapter = new NearbyUserAdapter(activity);
    }

    public void requestNearby(boolean clear, String type) {
        Map requestParams = new HashMap();
        // With clear false, the current page is sent, which the last successful response has
        // already advanced.
        if (clear) {
            page = 1;
        }
        requestParams.put("page", "" + page);
        requestParams.put("pcount", "10");
        // An empty or null type leaves out the gender filter, and loadNearby always passes an
        // empty string.
        if (!TextUtils.isEmpty(type)) {
            requestParams.put("gender", type);
        }
        requestParams.put("lon", longitude + "");
        requestParams.put("lat", latitude + "");
        new NearbyUsersRequest(this, Request.Method.POST, ApiEndpoints.userDistanceUrl, "nearpeople", requestParams, clear)
                .execute();
    }

    void loadNearby(boolean clear) {
        requestNearby(clear, "");
    }
}
