/*
 * Screen that lists users for one item id in pages of 20, with pull-to-refresh and load-more on
 * scroll. onCreate reads art_id, title and type from the intent and finishes at once if art_id is
 * absent; start() builds that intent. The type value picks the request: 0 goes through
 * loadCategoryPage and ScoreListRequest, and any other value through loadArticlePage and
 * TipListRequest. Each request is told whether to clear the adapter: true for a first load or
 * refresh, false for load-more.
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
import com.mitezo.news.ui.adapter.ScoreUserAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ScoreListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {

    SwipeRefreshLayout refreshLayout;

    ListView listView;
    ScoreUserAdapter adapter;

    private long artId;
    private String title;
    private int type;
    /**
     * Runs the delayed refresh retry posted when no network is found.
     */
    private WeakHandler mHandler = new WeakHandler();

    /**
     * Page number sent with the next request. It starts at 1 and is reset to 1 here only by a
     * successful refresh check.
     */
    int page = 1;

    /**
     * Returns whether the network is available. When it is not, a ScoreRefreshTask is posted after
     * 200 ms.
     */
    private boolean checkNetworkOrRetry() {
        // check network
        final boolean networkOk = NetworkUtils.isNetworkAvailable(this);
        if (!networkOk) {
            mHandler.postDelayed(new ScoreRefreshTask(this), 200);
        }
        return networkOk;
    }

    private void setupRefreshLayout(){
        // Returns early when the layout has no refresh_layout view, so pull-to-refresh stays
        // unwired.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private void setupListView() {
        if (!TextUtils.isEmpty(title))
            setTitleMiddleText(title);
        setTitleLeftIcon(-1);

        adapter = new ScoreUserAdapter(this);
        adapter.setShowFooter(false);

        listView.setOnItemClickListener(this);

        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }

    private void loadMore() {
        // Sends nothing unless the adapter reports more pages and no load in flight. The loading
        // flag is set before the request, so a second scroll-idle event is ignored. The request
        // passes clear as false.
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            if(type == 0){
                loadCategoryPage(false);
            }else{
                loadArticlePage(false);
            }

        }
    }

    /**
     * Returns false when there are no extras or art_id is missing. Because -1 is the not-set
     * marker, start() called with artId -1 is also rejected.
     */
    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null)
            return false;
        artId = extras.getLong("art_id", -1);
        if (artId == -1)
            return false;
        title = extras.getString("title", "");
        // A missing type defaults to 0, which selects the category path.
        type = extras.getInt("type", 0);
        return true;
    }

    /**
     * Without network it shows a toast and the error state and sends nothing. Otherwise it
     * switches to content and requests with clear set to true. Retry and empty clicks both come
     * through here.
     */
    private void loadFirstPage(){
        if(!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.net_error);
            showErrorState();
        }else {
            showContentState();
            if(type == 0){
                loadCategoryPage(true);
            }else{
                loadArticlePage(true);
            }
        }
    }

    @Override
    public void onRetryClick(){
        loadFirstPage();
    }

    @Override
    public void onEmptyClick(){
        loadFirstPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playground);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.list_view);

        setupRefreshLayout();

        // The list is set up only when the extras are valid. Otherwise the activity closes before
        // any request is sent.
        if (readIntentExtras()) {
            setupListView();
            loadFirstPage();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the refresh indicator, null-checked as in setupRefreshLayout because the view may
        // be absent.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        // The page resets to 1 only when the network is up. With no network, the retry posted by
        // checkNetworkOrRetry runs instead.
        if (checkNetworkOrRetry()) {
            page = 1;
            if(type == 0){
                loadCategoryPage(true);
            }else{
                loadArticlePage(true);
            }

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int first = view.getFirstVisiblePosition();
            int last = view.getLastVisiblePosition();
            // Loads more only when scrolling stops with the last row visible and the first row
            // scrolled off. With 20 rows, first 5 and last 19 triggers it. First 0 means the whole
            // list is on screen, so nothing loads.
            if (first > 0 && last >= adapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Builds the extras that readIntentExtras expects. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start the screen.
     */
    public static void start(Context context, long artId, String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("art_id", artId);
        bundle.putString("title", title);
        bundle.putInt("type", type);

        Intent intent = new Intent(context, ScoreListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Requests the tip list for artId, 20 rows per page. It is used when type is not 0.
     */
    private void loadArticlePage(boolean clear){
        Map params = new HashMap();
        params.put("id", "" + artId);
        params.put("page", "" + page);
        params.put("pcount", "20");
        new TipListRequest(this, Request.Method.POST, ApiEndpoints.circleTipListUrl, "data", params, clear).execute();
    }

    private void loadCategoryPage(boolean clear) {
        Map params = new HashMap();
        String url;
        if(type == 0){
            params.put("cid", "" + artId);
            // With type 0 the title doubles as the list kind. An exact match with this literal
            // selects the receive-user endpoint, and any other title selects the reward-user
            // endpoint.
            if(!TextUtils.isEmpty(title)&&title.equals("已拾取")){
                url = ApiEndpoints.scoreReceiveUserUrl;
            }else{
                url = ApiEndpoints.scoreRewardUserUrl;
            }

        }else{
            params.put("id", "" + artId);
            url = ApiEndpoints.circleTipListUrl;
        }
        params.put("page", "" + page);
        params.put("pcount", "20");
        new ScoreListRequest(this, Request.Method.POST, url, "data", params, clear).execute();
    }
}
