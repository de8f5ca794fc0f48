/*
 * Paged list of city topics with pull-to-refresh and load-on-scroll, optionally filtered by a
 * "plateId" intent extra. checkAndLoad and onRefresh request through loadPage with a true flag.
 * onScrollStateChanged reaches loadMore, which sends a false flag only when the adapter reports
 * more data and no load in progress. CityTopicListRequest gets this activity, the parameter map
 * and that flag. Tapping a row opens TopicDetailActivity for that topic.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.ui.adapter.TopicGridAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CityTopicListActivity
  extends BaseActivity
  implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener
{
  TopicGridAdapter cityTopicAdapter;
  /**
   * WeakHandler keeps its posted runnables weakly referenced, so a pending retry does not keep
   * this activity alive.
   */
  private WeakHandler mHandler = new WeakHandler();
  ListView listView;
  /**
   * The page number is sent as "page"; onRefresh resets it to 1.
   */
  int page = 1;
  /**
   * -1 means no plate filter, and loadPage then leaves out plate_id.
   */
  private int plateId;
  SwipeRefreshLayout refreshLayout;
  RelativeLayout retryLayout;
  
  private void initList()
  {
    this.cityTopicAdapter = new TopicGridAdapter(this);
    // The adapter starts with no more pages, so loadMore does nothing until hasMore is set true
    // again.
    this.cityTopicAdapter.setHasMore(false);
    this.listView.setOnItemClickListener(this);
    this.listView.setOnScrollListener(this);
    this.listView.setAdapter(this.cityTopicAdapter);
    this.retryLayout.setOnClickListener(new CityTopicRetryClickListener(this));
  }
  
  private void loadMore()
  {
    // Loading is set true before sending, so several idle-at-bottom scroll events in a row start
    // at most one page request.
    if ((this.cityTopicAdapter.hasMore()) && (!this.cityTopicAdapter.isLoading()))
    {
      this.cityTopicAdapter.setLoading(true);
      loadPage(false);
    }
  }
  
  /**
   * Unlike checkAndLoad, this shows no toast. When offline it posts CityTopicListRetryRunnable
   * after 200 ms and returns false, so onRefresh sends nothing.
   */
  private boolean checkNetwork()
  {
    boolean bool = NetworkUtils.isNetworkAvailable(this);
    if (!bool) {
      this.mHandler.postDelayed(new CityTopicListRetryRunnable(this), 200L);
    }
    return bool;
  }
  
  private void initRefresh()
  {
    // Without a refresh view in the layout, pull-to-refresh is simply not wired.
    if (this.refreshLayout == null) {
      return;
    }
    this.refreshLayout.setOnRefreshListener(this);
    this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
        android.R.color.holo_red_light, android.R.color.holo_green_light);
  }
  
  private void checkAndLoad()
  {
    if (!NetworkUtils.isNetworkAvailable(this))
    {
      showToastRes(R.string.network_unavailable);
      showErrorState();
      return;
    }
    showContentState();
    loadPage(true);
  }
  
  private void loadPage(boolean paramBoolean)
  {
    Map localHashMap = new HashMap();
    localHashMap.put("page", "" + this.page);
    // Page size is fixed at 20 and sent as a string.
    localHashMap.put("pcount", "20");
    if (this.plateId != -1) {
      localHashMap.put("plate_id", "" + this.plateId);
    }
    new CityTopicListRequest(this, Request.Method.POST, ApiEndpoints.CITY_TOPICS, localHashMap, paramBoolean).execute();
  }
  
  @Override
  public void onEmptyClick()
  {
    checkAndLoad();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_city_topic);
    if (getIntent() != null) {
      // Falls back to -1 when the intent has no "plateId" extra.
      this.plateId = getIntent().getIntExtra("plateId", -1);
    }
    this.refreshLayout = ((SwipeRefreshLayout)findViewById(R.id.refresh_layout));
    this.listView = ((ListView)findViewById(R.id.list));
    this.retryLayout = ((RelativeLayout)findViewById(R.id.retry_layout));
    initRefresh();
    initList();
    checkAndLoad();
  }
  
  @Override
  public void onDestroy()
  {
    // Clears any running refresh animation before the activity is torn down.
    if (this.refreshLayout != null) {
      this.refreshLayout.setRefreshing(false);
    }
    super.onDestroy();
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The click position is used directly as the adapter index, so row and item positions must
    // line up.
    CityTopic localCityTopic = this.cityTopicAdapter.getItems().get(paramInt);
    TopicDetailActivity.start(this, localCityTopic.getId(), localCityTopic.getTitle());
  }
  
  @Override
  public void onRefresh()
  {
    if (checkNetwork())
    {
      this.page = 1;
      loadPage(true);
    }
  }
  
  @Override
  public void onRetryClick()
  {
    checkAndLoad();
  }
  
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // Load the next page once scrolling stops at the end of the list
    if ((paramInt == 0) && (paramAbsListView.getFirstVisiblePosition() > 0) && (paramAbsListView.getLastVisiblePosition() >= this.cityTopicAdapter.getCount() - 1)) {
      // Runs only when the state is 0 (SCROLL_STATE_IDLE), the first visible row is past position
      // 0 and the last visible row is the adapter's last. With 20 rows, first visible 12 and last
      // visible 19 trigger it, but a short list that fits on screen never does.
      loadMore();
    }
  }
}
