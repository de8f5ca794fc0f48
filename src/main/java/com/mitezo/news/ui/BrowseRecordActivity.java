/*
 * Shows the user's browse history in a pull-to-refresh list and loads it page by page, pageSize
 * records per request, using the current login's session ID. A refresh resets page to 1 and
 * reloads with isFresh true. Stopping a scroll with the footer visible after a full page raises
 * page and loads more with isFresh false. The scroll listener is attached only by updateFooter,
 * once the list holds at least page times 10 records.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.daimajia.swipe.util.Attributes;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.ScanRecordAdapter;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 浏览记录界面
 */
public class BrowseRecordActivity extends BaseActivity implements AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    ScanRecordAdapter recordAdapter;
    private View footerView;
    TextView footerText;
    View footerProgress;

    private int lastVisibleItem;
    /**
     * One-based page number, raised before each next-page request and reset to 1 on refresh.
     */
    int page = 1;
    int pageSize = 10;

    private void initViews() {
        setTitleLeftIcon(R.drawable.selector_back);
        setTitleMiddleText("浏览记录");
        setDividerHeight(R.color.bg_transparent);

        recordAdapter = new ScanRecordAdapter(this);
        recordAdapter.setMode(Attributes.Mode.Single);
        listView.setAdapter(recordAdapter);
        recordAdapter.setOnItemListener(new BrowseRecordItemListener(this));

        footerView = LayoutInflater.from(this).inflate(R.layout.list_footer, listView, false);
        footerProgress = footerView.findViewById(R.id.progress);
        footerText = (TextView) footerView.findViewById(R.id.footer);

        listView.addFooterView(footerView);

    }

    private void loadNextPage() {
        page = page + 1;
        loadRecords(false);
    }

    private void loadInitial() {
        // Without a network no request is made, and the error state is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showContentState();
            loadRecords(true);
        } else {

            showToastRes(R.string.common_network_error);
            showErrorState();
        }
    }

    final void updateFooter() {
        // A full last page means more may follow: on page 2, 20 records show the loading text and
        // start scroll watching, while 15 records show the end text.
        if (recordAdapter.getCount() >= page * 10) {
            footerText.setText("正在加载数据...");
            footerProgress.setVisibility(View.VISIBLE);

            listView.setOnScrollListener(this);
        } else {
            footerProgress.setVisibility(View.GONE);
            footerText.setText("没有更多数据了");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_record_layout);

        listView = (ListView) findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        initViews();
        loadInitial();

    }

    @Override
    public void onRefresh() {
        page = 1;
        // 重新访问第一屏数据
        loadRecords(true);
    }
    // 处理滚动事件
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The footer counts as a list item, so with 10 records and the footer on screen this index
        // reaches 10, one past the last record.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling stops with the footer visible and every loaded page full: with
        // 10 records on page 1, 10 equals the count and 10 is at least 1 times 10, so page 2 is
        // requested.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == recordAdapter.getCount()
                && recordAdapter.getCount() >= page * pageSize) {
            footerText.setText("正在加载数据...");
            loadNextPage();
        }

    }

    void reportView(String contentId) {
        Map params = new HashMap();
        params.put("contentid", contentId);
        // Assumes a logged-in user, since the session ID is read from the current user.
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        params.put("devID", DeviceUtil.getDeviceId());
        ReportDeleteRequest addFavTask = new ReportDeleteRequest(this, Request.Method.POST, ApiEndpoints.userVisitLogDelUrl,
                "", params);
        addFavTask.execute();
    }

    void loadRecords(boolean isFresh) {
        Map params = new HashMap();
        params.put("page", page + "");
        params.put("pcount", pageSize + "");
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);

        RecordRequest items = new RecordRequest(this, Request.Method.POST, ApiEndpoints.userVisitLogUrl, "data", params, isFresh);
        items.execute();

    }
}
