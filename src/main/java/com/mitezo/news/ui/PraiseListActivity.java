/*
 * Lists the users who liked a post, asking for 20 per page. The post id comes from the Intent
 * built by start; without it the screen closes. Pull-to-refresh resets page to 1 and reloads, and
 * reaching the end of the list asks for more through loadMoreIfNeeded. Each load is a
 * PraiseListRequest that is given this activity. When offline, the first load shows the error
 * state and a refresh schedules a PraiseListRefreshTask.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.adapter.PraiseUserAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class PraiseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    PraiseUserAdapter adapter;
    private WeakHandler mHandler = new WeakHandler();

    /**
     * Sent as "page" and reset to 1 on refresh. loadMoreIfNeeded sends the current value as it is.
     */
    int page = 1;

    private String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.list_view_refresh);
        this.listView = (ListView) findViewById(R.id.list_view);
        // setupRefresh runs before the extras check, so the refresh listener is attached even if
        // the screen then finishes.
        setupRefresh();
        if (readIntentExtras()) {
            setupList();
            loadData();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the refresh spinner before teardown.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    private void setupRefresh() {
        if (refreshLayout == null) return;
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private void setupList() {
        setTitleMiddleText("看看都谁点赞了~");
        setTitleLeftIcon(-1);
        adapter = new PraiseUserAdapter(this);
        // The adapter starts out of the error state, which loadMoreIfNeeded requires before it
        // loads.
        adapter.setHasError(false);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }


    private boolean readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        postId = bundle.getString("id", "");
        if (TextUtils.isEmpty(postId)) {
            return false;
        }
        return true;
    }


    public static void start(Context context, String postId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", postId);
        Intent starter = new Intent(context, PraiseListActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    private void loadPraiseList(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pcount", "20");
        params.put("id", postId);
        // The "data" node name and isRefresh are passed through to PraiseListRequest.
        PraiseListRequest request = new PraiseListRequest(this, Request.Method.POST, ApiEndpoints.circlePraiseUrl, "data", params, isRefresh);
        request.execute();
    }

    private void loadData() {
        // When offline it shows a toast and the error state and sends no request. onRetryClick and
        // onEmptyClick both come back here.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error);
            showErrorState();
            return;
        }
        showContentState();
        loadPraiseList(true);
    }

    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            loadPraiseList(true);
        }
    }

    private boolean checkNetworkOrRetry() {
        boolean networkIsOn = NetworkUtils.isNetworkAvailable(this);
        // When offline, a PraiseListRefreshTask runs after 200 ms, and the false result keeps
        // onRefresh from loading.
        if (!networkIsOn) {
            PraiseListRefreshTask task = new PraiseListRefreshTask(this);
            mHandler.postDelayed(task, 200);
        }
        return networkIsOn;
    }

    private void loadMoreIfNeeded() {
        // The loading flag is set before the request, so repeated scroll-idle events cannot start
        // a second page load. An error state also blocks loading until it is cleared.
        if (!adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadPraiseList(false);
        }
    }

    @Override
    public void onRetryClick() {
        loadData();
    }

    @Override
    public void onEmptyClick() {
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling stops, the list is scrolled past its first row, and the
        // last visible position reaches the final adapter item. For example, with 21 items, a last
        // visible position of 20 triggers it.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0) {
                if (view.getLastVisiblePosition() >= (adapter.getCount() - 1)) {
                    loadMoreIfNeeded();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
