/*
 * Shows a paged list of users in a pull-to-refresh RecyclerView and keeps each row's follow state
 * in step with follow and unfollow results. Pages of 20 are fetched through FollowListRequest.
 * Pull-to-refresh resets page to 1, and scrolling reaches loadMoreIfNeeded, which is gated by the
 * adapter's load state and the loading flag. When the network is down, RefreshStopTask is posted
 * to stop the spinner and halt load-more. The fragment joins the event bus when its view is
 * created and leaves it in onDestroyView, so follow events only reach the list while a view
 * exists.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.RichesUserAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class AttentionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 1-based page number sent with each request; onRefresh resets it to 1.
     */
    int page = 1;
    /**
     * Id of the logged-in user, read when the view is created; stays null when nobody is logged
     * in.
     */
    String userId;

    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    RichesUserAdapter adapter;
    /**
     * Set when loadMoreIfNeeded starts a request and cleared by RefreshStopTask; while true,
     * further load-more calls do nothing.
     */
    boolean loading = false;

    /**
     * Returns the current network state; when offline it also posts RefreshStopTask to run 200 ms
     * later.
     */
    private boolean checkNetwork() {
        boolean networkValid = NetworkUtils.isNetworkAvailable(activity);
        if (!networkValid) {
            handler.postDelayed(new RefreshStopTask(AttentionListFragment.this), 200);
        }
        return networkValid;
    }

    private void initRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(AttentionListFragment.this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so follow events are received only while the
        // view exists.
        EventBusHelper.register(this);
        View view = inflater.inflate(R.layout.fragment_user_attention, container, false);

        if (LoginManager.getInstance(activity).isLoggedIn()) {
            userId = LoginManager.getInstance(getActivity()).getLoginInfo().user.id;
        }
        return view;
    }


    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter comes from onCreate, which the fragment lifecycle runs before the view is
        // created.
        recyclerView.setAdapter(adapter);
        adapter.setListener(new UserItemListener(AttentionListFragment.this));

        recyclerView.addOnScrollListener(new FollowLoadMoreListener(AttentionListFragment.this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        // With network, an empty list is fetched at once, while a list that already has users
        // shows the spinner and runs FollowRefreshTask after the system's medium animation time.
        // Without network, the error view appears only when there is nothing to show; existing
        // rows stay.
        boolean networkAvaliable = NetworkUtils.isNetworkAvailable(activity);
        if (networkAvaliable) {
            if (adapter.getUserCount() <= 0) {
                requestData(true);
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                handler.postDelayed(new FollowRefreshTask(AttentionListFragment.this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getUserCount() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RichesUserAdapter(activity);
    }


    @Override
    public void onDestroyView() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * Starts a request only when the adapter's load state is 1 and none is pending.
     * RefreshStopTask sets state 2, which blocks this until something sets 1 again.
     */
    final void loadMoreIfNeeded() {
        if (adapter.getLoadState() == 1 && !loading) {
            loading = true;
            requestData(false);
        }
    }

    void requestData(boolean refresh) {
        // Request body is the page as a decimal string and a fixed page size of 20; the refresh
        // flag is passed to FollowListRequest unchanged.
        Map map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pcount", "20");
        FollowListRequest request = new FollowListRequest(this, Request.Method.POST, ApiEndpoints.circleWealthUrl, "data", map, refresh);
        request.execute();
    }

    @Override
    public void onRefresh() {
        boolean networkValid = checkNetwork();
        if (networkValid) {
            // The page resets only when online; offline, checkNetwork has already queued
            // RefreshStopTask.
            page = 1;
            requestData(true);
        }
    }

    public void onEvent(AttentionUserEvent event) {
        // Any code other than ADD_SUCCESS shows the server message if there is one, else a fixed
        // failure toast, and leaves the list unchanged.
        if (event.code != AttentionUserEvent.ADD_SUCCESS) {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("关注失败");
            }
            return;
        }
        // Even after ADD_SUCCESS, the server result code must map to ResultCode.SUCCESS before the
        // row with this shareId is marked followed. An empty shareId changes nothing.
        ResultCode code = ResultCode.fromCode(getContext(), event.result.code);
        if (code == ResultCode.SUCCESS) {
            if (!TextUtils.isEmpty(event.shareId)) {
                adapter.followUser(event.shareId);
            }
        } else {
            showToast("关注失败");
        }
    }

    /**
     * Same flow as the follow handler, ending in unfollowUser instead of followUser.
     */
    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code != CancelAttentionUserEvent.ADD_SUCCESS) {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消关注失败");
            }
            return;
        }
        ResultCode code = ResultCode.fromCode(activity, event.result.code);
        if (code == ResultCode.SUCCESS) {
            if (!TextUtils.isEmpty(event.shareId)) {
                adapter.unfollowUser(event.shareId);
            }
        } else {
            showToast("取消关注失败");
        }
    }




}
