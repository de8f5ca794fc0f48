/*
 * Shows one channel's paged strategy list in a pull-to-refresh ListView, fetching pages of 20
 * through StrategyListRequest. requestPage builds the POST parameters from channelId, the shared
 * page counter and the cached city. The request's callbacks then update the adapter, the page
 * counter and the loading, empty and error views back on this fragment. Page 1 is requested on the
 * first lazy load, on pull-to-refresh and on title-bar taps, each of which resets page to 1 first;
 * stopping a scroll at the end of the list asks loadMoreIfNeeded for the next page. The channel id
 * comes from the "chan_id" argument set by newInstance and read in createContentView, which must
 * run before any request.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.view.DialogBuilderHolder;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的频道列表
 */
public class ChannelListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private int channelId;
    /**
     * Next page number to request. It is reset to 1 before a fresh load and incremented by
     * StrategyListRequest after each successful response, so after page 1 arrives it holds 2.
     */
    int page = 1;
    com.mitezo.news.ui.adapter.StrategyAdapter adapter;
    /**
     * Runs the delayed RefreshTimeoutTask and DelayedLoadTask posted by this fragment.
     */
    private com.badoo.mobile.util.WeakHandler delayedTaskRunner = new com.badoo.mobile.util.WeakHandler();

    /**
     * Used by the swipe gesture, whose spinner is already running. Without network it returns
     * false, and 200 ms later RefreshTimeoutTask shows the no-network toast and stops that
     * spinner.
     */
    private boolean checkNetwork() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(activity);
        if (!hasNetwork) {
            delayedTaskRunner.postDelayed(new RefreshTimeoutTask(this), 200);
        }
        return hasNetwork;
    }

    /**
     * Returns early when the layout has no swipe view, so the listener and colours are set only on
     * a real view.
     */
    private void setupRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * Requests the next page only when the adapter flags allow it. It marks the adapter as loading
     * and passes false, so the response is appended instead of replacing the items.
     */
    private void loadMoreIfNeeded() {
        if (adapter.isLoading() && !adapter.isError()) {
            adapter.setLoading(true);
            requestPage(false);
        }
    }

    /**
     * Reloads from page 1 with the loading view shown. Without network, only a toast appears and
     * the list stays as it is.
     */
    @Override
    public void onTitleBarRightClick() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            requestPage(true);
        } else {
            showToast(R.string.no_network);
        }
    }

    @Override
    public void onTitleBarTitleClick() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            requestPage(true);
        } else {
            showToast(R.string.no_network);
        }
    }

    /**
     * Supplies the status-view builder, using the load-error layout as its error view and this
     * fragment as the state-layout listener.
     */
    @Override
    protected DialogBuilderHolder.DialogBuilder createStatusBuilder() {
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(activity);
        builder.setErrorView(LayoutInflater.from(activity).inflate(R.layout.action_load_error, null));
        builder.setStateLayoutListener(this);
        return builder;
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        listView = (ListView) contentView.findViewById(R.id.listView);
        setupRefreshLayout();
        // The adapter already exists here because onCreate builds it before the view is inflated.
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new StrategyItemClickListener(this));
    }


    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        // With network and an empty adapter, the loading view is shown and page 1 is requested.
        // When items are already present, the load is deferred by the system medium animation time
        // through DelayedLoadTask.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getSize() <= 0) {
                showLoading();
                requestPage(true);
            } else {
                delayedTaskRunner.postDelayed(new DelayedLoadTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            // 没有网络
            if (adapter.getSize() <= 0) {
                // Without network, the error view replaces the list only when there is nothing to
                // show.
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new com.mitezo.news.ui.adapter.StrategyAdapter(activity);
        adapter.setHasError(false);
        // While the lazy load has not run yet and the adapter is empty, the empty state is shown
        // until data arrives.
        if (isLazyLoadPending() && (adapter.getCount() == 0)) {
            showEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        if (refreshLayout != null) {
            // refreshLayout is kept after the view goes away, which is why RefreshTimeoutTask and
            // StrategyListRequest check it for null before use.
            refreshLayout.setRefreshing(false);
        }
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // On success the spinner is stopped by StrategyListRequest.onResponse; without network it
        // is stopped by RefreshTimeoutTask.
        if (checkNetwork()) {
            page = 1;
            requestPage(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Loads more only when the list has stopped, has scrolled past row 0, and shows the
            // adapter's last row. For example, with 20 rows a last visible position of 19 ≥ 19
            // triggers it, while a short list that fits on screen does not, because its first
            // visible position stays 0.
            if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMoreIfNeeded();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void showError() {
        // With rows already on screen, an error leaves them in place and relies on the toast from
        // StrategyListRequest.
        if (adapter.getSize() <= 0) {
            super.showError();
        }
    }

    /**
     * Stores the channel id under "chan_id", the key that createContentView reads back.
     */
    public static ChannelListFragment newInstance(int chanId) {
        Bundle bundle = new Bundle();
        bundle.putInt("chan_id", chanId);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channelId = getArguments().getInt("chan_id");
        return inflater.inflate(R.layout.fragment_strategy_list, container, false);
    }

    /**
     * All parameters are sent as strings, and "pcount" fixes the page size at 20, matching the >=
     * 20 check in StrategyListRequest. Without a cached city, the request goes out without
     * coordinates and locate() is started so that a later request can include them. showLoading
     * becomes the request's refresh flag: true replaces the adapter items and false appends to
     * them.
     */
    void requestPage(boolean showLoading) {
        Map map = new HashMap();
        map.put("chan_id", "" + channelId);
        map.put("page", "" + page);
        map.put("pcount", "20");
        City city = LocateManager.getInstance().getCity();
        if (city != null) {
            map.put("lon", "" + city.lng);
            map.put("lat", "" + city.lat);
        } else {
            LocateManager.getInstance().locate();
        }
        new StrategyListRequest(this, Request.Method.POST, ApiEndpoints.merchantCategoryUrl, "data", map, showLoading).execute();
    }


}
