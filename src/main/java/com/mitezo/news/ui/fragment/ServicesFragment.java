/*
 * Reloads by pull to refresh, title bar taps and collect-change events go through loadList alone.
 * First loads and the delayed reload go through loadWeather, whose request calls loadList on
 * success. The loading flag guards only the weather step and is cleared by HomeWeatherRequest. The
 * fragment registers with EventBusHelper when its view is created and unregisters in
 * onDestroyView.
 */
package com.mitezo.news.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.event.AppCollectChangeEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.adapter.HomeAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Services page fragment: loads the weather first, then the home list, with pull to refresh.
 */
public class ServicesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 延迟Handler
     */
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();

    /**
     * 检查网络连接，如果网络没有连接将显示提示信息
     *
     * @return 如果网络连接，则返回true，否则返回false
     */
    private boolean checkNetworkAndRefresh() {
        // When offline, HomeRefreshTask is posted after 200 ms to show the toast and stop the
        // spinner, and callers skip the load when this returns false.
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(activity);
        if (!hasNetwork) {
            handler.postDelayed(new HomeRefreshTask(this), 200L);
        }
        return hasNetwork;
    }

    private void setupRefreshLayout() {
        // A layout without refresh_layout leaves pull to refresh unset instead of throwing.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    final void loadList() {
        Map requestParams = new HashMap();
        // List loads send an empty parameter map and are not guarded by the loading flag, so calls
        // here can overlap.
        new UtilContentRequest(this, Request.Method.POST, ApiEndpoints.serviceIndexUrl, "data", requestParams)
                .execute();

    }

    /**
     * 标志是否当前首页是否正在加载，如果正在加载将不再发起请求
     */
    boolean loading;

    /**
     * 下拉刷新布局
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * 首页要展示的列表数据
     */
    RecyclerView recyclerView;

    /**
     * 加载天气
     */
    final void loadWeather() {
        // A weather request already in progress makes later calls return at once;
        // HomeWeatherRequest clears the flag on both success and error.
        if (loading) {
            return;
        }
        loading = true;
        Map requestParams = new HashMap();
        new HomeWeatherRequest(this, Request.Method.POST, ApiEndpoints.weatherIndexUrl, "",
                requestParams)
                .execute();
    }

    @Override
    public void onTitleBarRightClick() {
        super.onTitleBarRightClick();
        // A title bar tap reloads the same way as a pull to refresh: the list only, not the
        // weather.
        onRefresh();
    }

    @Override
    public void onTitleBarTitleClick() {
        super.onTitleBarTitleClick();
        onRefresh();
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        setupRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // homeAdapter already exists here because onCreate runs before the view is created.
        recyclerView.setAdapter(homeAdapter);
        recyclerView.addOnScrollListener(new ServicesScrollListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_VIEW_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(activity);
        if (hasNetwork) {
            int itemCount = homeAdapter.getHotCount();
            // With no hot items yet, the weather is loaded, which then loads the list. When items
            // already exist, the spinner is shown and WeatherLoadRunnable is posted after the medium
            // animation time.
            if (itemCount <= 0) {
                showContent();
                loadWeather();
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                // The delay is the platform's medium animation duration, in milliseconds.
                handler.postDelayed(new WeatherLoadRunnable(this), getResources()
                        .getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            // When offline with hot items already loaded, nothing happens, so the old content
            // stays on screen.
            if (homeAdapter.getHotCount() <= 0) {
                showError();
            }
        }
    }

    /**
     * 首页的适配器
     */
    HomeAdapter homeAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Weather loads here only when the adapter has none yet. If onLazyLoad has also
            // started a load, the loading flag makes this call return.
            if (homeAdapter == null || homeAdapter.getWeather() == null) {
                loadWeather();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeAdapter = new HomeAdapter(activity, this);

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        // Registering here and unregistering in onDestroyView pairs one unregister with each
        // created view.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        recyclerView = null;
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    public void onEvent(AppCollectChangeEvent event) {
        // Any non-null collect-change event reloads the home list, without the weather step.
        if (event != null) {
            loadList();
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetworkAndRefresh()) {
            loadList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant of the first permission for request code 2 opens CaptureActivity. Anything
            // else shows a toast, including an empty result from an interrupted request. Other
            // request codes are ignored.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CaptureActivity.start(activity);
                } else {
                    // Permission Denied
                    showToast("你拒绝了权限");
                }
                break;
            default:
                break;
        }
    }
}
