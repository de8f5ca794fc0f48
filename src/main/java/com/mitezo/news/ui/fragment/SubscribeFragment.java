/*
 * Shows the subscription data from weMediaIndexUrl in a RecyclerView with pull-to-refresh. Lazy
 * loading, a swipe refresh and SubCollectChangeEvent all lead to loadList, which the loading flag
 * guards; SubscribeRequest clears that flag and stops the spinner when the request ends.
 * createContentView registers with the event bus and onDestroyView unregisters. A result for
 * permission request code 2 opens CaptureActivity.
 */
package com.mitezo.news.ui.fragment;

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
import com.mitezo.news.event.SubCollectChangeEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.adapter.SubscribeRecyclerAdapter;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class SubscribeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    SubscribeRecyclerAdapter adapter;
    private WeakHandler handler = new WeakHandler();
    /**
     * True from the moment loadList sends a request until SubscribeRequest handles the reply.
     */
    boolean loading;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Returns whether a network is available. When it is not, StopRefreshRunnable is posted 200 ms
     * later to toast and stop the spinner, and the caller skips the load.
     */
    private boolean checkNetwork() {
        boolean d = NetworkUtils.isNetworkAvailable(activity);
        if (!d) {
            handler.postDelayed(new StopRefreshRunnable(this), 200);
        }
        return d;
    }

    /**
     * Skipped when the layout has no ptr_home_refresh view, so refresh gestures are then not
     * handled.
     */
    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
        }
    }

    /**
     * Sends a POST with an empty parameter map, which SubscribeRequest still signs into headers.
     * While a request is pending, further calls are ignored; for example, a SubCollectChangeEvent
     * during a swipe refresh does not start a second request.
     */
    final void loadList() {
        if (!this.loading) {
            this.loading = true;
            Map map = new HashMap();
            new SubscribeRequest(this, Request.Method.POST, ApiEndpoints.weMediaIndexUrl, "", map).execute();
        }
    }

    @Override
    public void initViews() {
        this.refreshLayout = contentView.findViewById(R.id.ptr_home_refresh);
        this.recyclerView = contentView.findViewById(R.id.rv_list);
        initRefreshLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new PassiveScrollListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_VIEW_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // An empty adapter shows the content view and loads at once. Otherwise the spinner is
            // shown and LoadMoreTask is posted after the medium animation time.
            if (this.adapter.getFollowCount() <= 0) {
                showContent();
                loadList();
                return;
            }
            if (refreshLayout != null) {
                this.refreshLayout.setRefreshing(true);
            }
            handler.postDelayed(new LoadMoreTask(this), getResources().getInteger(
                    android.R.integer.config_mediumAnimTime));
        } else if (this.adapter.getFollowCount() <= 0) {
            // Offline with nothing loaded shows the error view; existing rows stay on screen.
            showError();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new SubscribeRecyclerAdapter(activity, this);
    }

    @Override
    public void onDestroyView() {
        // Releases the view reference and unregisters from the event bus, matching the register
        // call in createContentView.
        this.recyclerView = null;
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    public void onEvent(SubCollectChangeEvent subCollectChangeEvent) {
        // Any non-null event reloads the whole list.
        if (subCollectChangeEvent != null) {
            loadList();
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            loadList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 2 is handled, and only its first result is checked: 0
        // (PERMISSION_GRANTED) opens CaptureActivity, anything else or an empty array toasts
        // "你拒绝了权限".
        if (i == 2) {
            if (iArr.length > 0 && iArr[0] == 0) {
                CaptureActivity.start(activity);
            } else {
                showToast("你拒绝了权限");
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recycler_list_subscribe, viewGroup, false);
        EventBusHelper.register(this);
        return inflate;
    }
}
