/*
 * Shows a list for one category id, loaded fifteen per page into HostAdapter, with
 * swipe-to-refresh, title-bar taps and end-of-list scrolling as triggers. A separate message
 * request, sent by fetchMessages and handled by NewsMsgRequest, carries the category and lastId.
 * After each of its replies it calls scheduleAutoRefresh, which replaces any pending timer task
 * with a new one while lastId is positive. Every user trigger first runs checkNetwork, which posts
 * an error task after 200 ms when offline.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.adapter.HostAdapter;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class ContentListFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
  /**
   * Delay between scheduled tasks in seconds; 0 or less turns scheduling off. 10 becomes 10 * 1000
   * = 10000 ms.
   */
  private int refreshIntervalSeconds = 10;
  private long categoryId;
  SwipeRefreshLayout refreshLayout;
  ListView listView;
  TextView emptyView;
  HostAdapter adapter;
  private WeakHandler handler = new WeakHandler();

  /**
   * The single pending scheduled task, kept so scheduleAutoRefresh can cancel it before posting a
   * new one.
   */
  private Runnable refreshTask;
  /**
   * Id sent as "id" with requests; 0 means none, and loadPage then leaves the parameter out.
   */
  long lastId;
  int page;

  static void callLoadPage(ContentListFragment fragment, boolean refresh) {
    fragment.loadPage(refresh);
  }

  public static ContentListFragment newInstance(long cid) {
    Bundle args = new Bundle();
    args.putLong("cid", cid);
    ContentListFragment fragment = new ContentListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    categoryId = args.getLong("cid");
    return inflater.inflate(R.layout.fragment_zhibo_news, container, false);
  }

  @SuppressWarnings("unchecked")
  final void fetchMessages() {
    String url = ApiEndpoints.broadcastTimingUrl;
    Map params = new HashMap<>();
    params.put("cid", "" + categoryId);
    // Sent even when lastId is 0, unlike in loadPage.
    params.put("id", "" + lastId);
    new NewsMsgRequest(this, Request.Method.POST, url, "", params).execute();
  }

  /**
   * Checks the network state. If the network is unavailable, a task is posted after a short delay.
   *
   * @return True if the network is available
   */
  private boolean checkNetwork() {
    boolean networkOk = NetworkUtils.isNetworkAvailable(activity);
    if (!networkOk) {
      handler.postDelayed(new RefreshErrorRunnable(this), 200);
    }
    // Callers get false at once and handle an empty list themselves, separately from the posted
    // task.
    return networkOk;
  }

  private void setupRefresh() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
    android.R.color.holo_red_light, android.R.color.holo_green_light);
  }

  @Override
  public void initViews() {
    refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.UM_BUSINESS_TYPE);
    setupRefresh();
    listView = (ListView) contentView.findViewById(R.id.ALIPAY);
    emptyView = (TextView) contentView.findViewById(R.id.tv_no_data);
    adapter = new HostAdapter(activity);
    listView.setAdapter(adapter);
    listView.setOnScrollListener(this);
    emptyView.setOnClickListener(new ContentRetryClickListener(this));
  }

  @Override
  protected void onLazyLoad() {
    if (checkNetwork()) {
      showContent();
      page = 1;
      loadPage(true);
    } else if (adapter.getSize() <= 0) {
      showError();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  void loadPage(boolean refresh) {
    if (refresh) {
      // A refresh always restarts at page 1; appends use the current page.
      page = 1;
    }
    String url = ApiEndpoints.broadcastNewInternetLiveUrl;
    Map params = new HashMap<>();
    params.put("cid", "" + categoryId);
    // Only a nonzero lastId is sent; onRefresh clears it, so a swipe reload asks without an id.
    if (lastId != 0l)
      params.put("id", "" + lastId);
    // 15 per page here, unlike the 10 used for awards.
    params.put("pcount", "15");
    params.put("page", page + "");
    new ZhiboHostRequest(this, Request.Method.POST, url, "data", params, refresh).execute();
  }

  final void scheduleAutoRefresh() {
    if (refreshTask != null) {
      handler.removeCallbacks(refreshTask);
    }
    // No task is posted while lastId is 0 or negative. The cancel above still runs, so a call in
    // that state also stops any pending task.
    if (refreshIntervalSeconds > 0 && lastId > 0) {
      refreshTask = new RetryLoadRunnable(this);
      handler.postDelayed(refreshTask, refreshIntervalSeconds * 1000);
    }
  }

  private void loadNextPageIfNeeded() {
    if (adapter.hasMore() && !adapter.isLoading()) {
      // The loading flag blocks duplicate page requests from repeated idle events.
      adapter.setLoading(true);
      loadPage(false);
    }
  }

  /**
   * Same reload as onLazyLoad: page 1 with lastId kept, unlike onRefresh.
   */
  @Override
  public void onTitleBarRightClick() {
    if (checkNetwork()) {
      showContent();
      page = 1;
      loadPage(true);
    } else if (adapter.getSize() <= 0) {
      showError();
    }
  }

  @Override
  public void onTitleBarTitleClick() {
    if (checkNetwork()) {
      showContent();
      page = 1;
      loadPage(true);
    } else if (adapter.getSize() <= 0) {
      showError();
    }
  }

  @Override
  public void onRefresh() {
    if (checkNetwork()) {
      page = 1;
      // Unlike the title-bar and lazy-load paths, a swipe also clears lastId.
      lastId = 0;
      loadPage(true);
    } else if (adapter.getSize() <= 0) {
      showError();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // Same end-of-list test as in the award list: the list must have scrolled, and the last row
      // must be visible.
      if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
        loadNextPageIfNeeded();
      }
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }

}
