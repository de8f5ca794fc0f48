/*
 * Paged list of participants for one plate, identified by the plate_id extra that start() puts
 * into the launching intent. onCreate reads that id and finishes at once when it is missing or
 * empty; otherwise it sets up the list and loads. Pull-to-refresh, the retry and empty buttons,
 * and scrolling to the end all lead to loadPosts. loadPosts posts page, page size and plate id to
 * JoinListRequest together with a clear flag.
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
import com.mitezo.news.ui.adapter.JoinUserAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class JoinListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    JoinUserAdapter adapter;
    private String plateId;
    /**
     * Page number sent as page; within this class only onRefresh sets it, back to 1.
     */
    int pageIndex = 1;

    private WeakHandler mHandler = new WeakHandler();


    /**
     * Offline, it schedules JoinListTimeoutTask after 200 ms and returns false so the caller skips
     * the request. Online, it returns true and schedules nothing.
     */
    private boolean checkNetworkOrRetry() {
        boolean hasNetWork = NetworkUtils.isNetworkAvailable(this);
        if (!hasNetWork) {
            mHandler.postDelayed(new JoinListTimeoutTask(this), 200L);
        }
        return hasNetWork;
    }

    private void setupRefresh() {
        // If the layout has no refresh view, pull-to-refresh is simply not wired.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);

    }

    private void setupList() {
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText("看看谁都参与了~");
        setDividerHeight(R.color.pages_divider_color);
        adapter = new JoinUserAdapter(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Only requests the next page, or retries after an error, when no load is in progress, which
     * stops overlapping page requests.
     */
    private void loadNextPage() {
        // The adapter's loading flag is set here; clearing it happens outside this class.
        if (!adapter.isLoading()) {
            adapter.setLoading(true);
            loadPosts(false);
        }
    }

    /**
     * Returns false when the intent has no extras, or plate_id is absent or empty, since getString
     * falls back to "".
     */
    private boolean readPlateId() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return false;
        }
        plateId = args.getString("plate_id", "");
        return !TextUtils.isEmpty(plateId);
    }

    /**
     * Offline it shows a toast and the error screen without any request. Online it shows the
     * content screen and loads with clear set, at the current pageIndex.
     */
    private void reloadPosts() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_unavailable);
            showErrorState();
        } else {
            showContentState();
            loadPosts(true);
        }
    }

    @Override
    public void onRetryClick() {
        reloadPosts();
    }

    @Override
    public void onEmptyClick() {
        reloadPosts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        listView = findViewById(R.id.list_view);

        setupRefresh();
        if (readPlateId()) {
            setupList();
            reloadPosts();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            // A refresh always restarts from page 1, for example after three pages have been
            // loaded.
            pageIndex = 1;
            loadPosts(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling has stopped, the first row is off screen and the last row
        // is visible. With 20 rows, a last visible position of 19 triggers it, but a short list
        // still showing row 0 does not.
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= (adapter.getCount() - 1)) {
            loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    public static void start(Context context, String id) {
        Bundle args = new Bundle();
        args.putString("plate_id", id);
        Intent intent = new Intent(context, JoinListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    private void loadPosts(boolean clear) {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageIndex + "");
        // Page size is fixed at 20 rows per request.
        params.put("pcount", "20");
        params.put("plate_id", plateId);
        new JoinListRequest(this, Request.Method.POST, ApiEndpoints.circleParticipantUrl, "data", params, clear).execute();
    }

}
