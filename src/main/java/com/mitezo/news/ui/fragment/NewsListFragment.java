/*
 * Shows one channel's news as a paged list with pull to refresh. Every load goes through
 * requestData, which sends the channel id, page and page size through ChannelContentsRequest,
 * adding the city's coordinates and, for later pages, max_id. The requesting flag drops calls
 * while a request is in flight. Fresh loads reset page to 1 and come from swipe refresh, title bar
 * taps, lazy loading and activity callbacks that fire while the list is empty; loadMoreIfNeeded
 * fetches further pages. The event bus subscription follows the view: it starts in
 * createContentView and ends in onDestroyView.
 */
package com.mitezo.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.data.model.City;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.event.ScrollTopEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.adapter.NewsContentAdapter;
import com.mitezo.news.ui.protocol.RecyclerViewScrollDetector;
import com.mitezo.news.ui.protocol.ScrollDirectionListener;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsListFragment
    extends ChannelPageFragment
    implements SwipeRefreshLayout.OnRefreshListener {
  SwipeRefreshLayout refreshLayout;
  RecyclerView recyclerView;
  NewsContentAdapter adapter;
  /**
   * Set by loadMoreIfNeeded so that only one load-more request runs at a time.
   */
  boolean loading;
  private WeakHandler handler;
  /**
   * Sent as max_id on load-more requests once it is positive; fresh requests leave it out.
   */
  long maxId;
  /**
   * Guard in requestData against overlapping requests of any kind, fresh or load-more.
   */
  boolean requesting;
  private Channel channel;
  FloatingActionButton fab;
  /**
   * Page number sent with each request; every fresh-load path resets it to 1 first.
   */
  int page;
  private ScrollDirectionListener scrollDirectionListener;

  public NewsListFragment() {
    this.page = 1;
    this.hasInit = false;
    this.loading = false;
    this.handler = new WeakHandler();
    // Created once here and reused by each view that initViews builds.
    this.scrollDirectionListener = new ScrollToggleListener(this);
  }

  /**
   * Returns quietly if the layout has no refresh_layout view; otherwise pulling the list down
   * calls onRefresh.
   */
  private void setupSwipeRefresh() {
    SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
    if (swipeRefreshLayout == null) {
      return;
    }

    this.refreshLayout.setOnRefreshListener(this);

    this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
        android.R.color.holo_red_light, android.R.color.holo_green_light);
  }

  /**
   * Loads the next page, only while the adapter's load-more state is 1 and no page request is
   * running. The loading flag is cleared by ChannelContentsRequest, not here.
   */
  final void loadMoreIfNeeded() {
    // onCreate sets the load-more state to 2, so nothing is fetched here until something sets the
    // adapter's state to 1.
    if (this.adapter.getLoadMoreState() == 1 && !this.loading) {
      this.loading = true;
      requestData(false);
    }
  }

  /**
   * With a network: back to page 1, show the content view, send a fresh request. Offline: show
   * only a toast.
   */
  @Override
  public void onTitleBarRightClick() {
    if (NetworkUtils.isNetworkAvailable(this.activity)) {
      this.page = 1;
      showContent();
      requestData(true);
    } else {
      showToast(R.string.msg_network_error);
    }
  }

  @Override
  public void onTitleBarTitleClick() {
    if (NetworkUtils.isNetworkAvailable(this.activity)) {
      this.page = 1;
      showContent();
      requestData(true);
    } else {
      showToast(R.string.msg_network_error);
    }
  }

  @Override
  public void initViews() {
    recyclerView = (RecyclerView) this.contentView.findViewById(R.id.recyclerView);
    refreshLayout = (SwipeRefreshLayout) this.contentView.findViewById(R.id.refresh_layout);
    fab = (FloatingActionButton) this.contentView.findViewById(R.id.fab);
    setupSwipeRefresh();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);

    recyclerView.setLayoutManager(layoutManager);

    // The adapter was created in onCreate and is never cleared with the views, so it and its cards
    // carry over when the view is recreated.
    recyclerView.setAdapter(adapter);
    RecyclerView.OnScrollListener scrollListener = new NewsLoadMoreScrollListener(this);

    // A RecyclerView scroll listener slot is filled by this single dispatcher: raw scroll events
    // go to the load-more listener, and direction changes go to scrollDirectionListener.
    ScrollDispatcher scrollDispatcher = new ScrollDispatcher();
    scrollDispatcher.setDirectionListener(this.scrollDirectionListener);
    scrollDispatcher.setScrollListener(scrollListener);

    recyclerView.addOnScrollListener(scrollDispatcher);

    VideoDetachListener videoDetachListener = new VideoDetachListener(this);
    recyclerView.addOnChildAttachStateChangeListener(videoDetachListener);

    fab.hide();

    CardClickListener cardClickListener = new CardClickListener(this);
    adapter.setOnItemClickListener(cardClickListener);
    ScrollToTopListener scrollToTopListener = new ScrollToTopListener(this);
    fab.setOnClickListener(scrollToTopListener);
  }

  @Override
  protected BaseFragment.LoadTiming getLoadTiming() {
    return BaseFragment.LoadTiming.WHEN_CREATED;
  }

  @Override
  protected void onLazyLoad() {
    Logger.logDebug("========onLazyLoad:" + this.channel.getId());
    if (NetworkUtils.isNetworkAvailable(this.activity)) {
      // Fetches only when the list has no cards yet, so a channel that already has content keeps
      // it. Offline, the error view appears only for an empty list.
      if (adapter.getCardCount() <= 0) {
        showContent();
        requestData(true);
      }
    } else {
      if (this.adapter.getCardCount() <= 0) {
        showError();
      }
      return;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // When isLazyLoadPending reports true and no cards are loaded yet, the first page is requested
    // here rather than waiting.
    if (isLazyLoadPending() && adapter.getCardCount() <= 0) {
      requestData(true);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (isLazyLoadPending() && adapter.getCardCount() <= 0) {
      showToast("子页面再次加载数据了");
      requestData(true);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.adapter = new NewsContentAdapter(this.activity, this);
    this.adapter.setLoadMoreState(2);
  }

  @Override
  public void onDestroy() {
    // refreshLayout is null after onDestroyView, hence the check; otherwise the refresh spinner is
    // stopped.
    if (this.refreshLayout != null) {
      this.refreshLayout.setRefreshing(false);
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // The views are dropped and the event bus subscription ends with them. createContentView
    // registers again for the next view, so register and unregister calls stay paired.
    this.refreshLayout = null;
    this.recyclerView = null;
    EventBusHelper.unregister(this);
    super.onDestroyView();
  }

  /**
   * Each raw scroll event reaches the forwarded listener before the base detector handles it.
   * Either listener may be null, in which case it is skipped.
   */
  private class ScrollDispatcher
      extends RecyclerViewScrollDetector {
    private RecyclerView.OnScrollListener scrollListener;

    private ScrollDirectionListener directionListener;

    private ScrollDispatcher() {
    }

    @Override
    public void onScrollDown() {
      if (this.directionListener != null) {
        this.directionListener.onScrollDown();
      }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      if (this.scrollListener != null) {
        this.scrollListener.onScrollStateChanged(recyclerView, newState);
      }
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrollUp() {
      if (this.directionListener != null) {
        this.directionListener.onScrollUp();
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (this.scrollListener != null) {
        this.scrollListener.onScrolled(recyclerView, dx, dy);
      }
      super.onScrolled(recyclerView, dx, dy);
    }

    private void setDirectionListener(ScrollDirectionListener listener) {
      this.directionListener = listener;
    }

    public void setScrollListener(RecyclerView.OnScrollListener listener) {
      this.scrollListener = listener;
    }
  }

  public void onEvent(ScrollTopEvent event) {
    // An empty adapter is left alone. The subscription exists only while a view exists, so
    // recyclerView is set whenever this handler runs.
    if (this.adapter.getItemCount() <= 0) {
      return;
    }
    this.recyclerView.scrollToPosition(0);
  }

  /**
   * Logout events are received but change nothing in this fragment.
   */
  public void onEvent(LoginOutEvent event) {
  }

  @Override
  public void onRefresh() {
    Log.e("NewsListFragment","==============================onrefresh");
    // When offline, checkNetwork schedules RefreshFailureTask and no request is made.
    if (checkNetwork()) {
      this.page = 1;

      requestData(true);
    }
  }

  @Override
  public void showError() {
    // On failure, a list that already has cards stays visible; the error view replaces only an
    // empty list.
    if (this.adapter.getCardCount() <= 0) {
      super.showError();
    }
  }

  /**
   * Returns the channel id. Before the channel is read, it falls back to
   * the id stored in the arguments, and if that is absent, to this fragment's hashCode.
   */
  @Override
  public int getChannelId() {
    if (this.channel != null) {
      return this.channel.getId();
    }
    return getArguments().getInt("extra_channel_id", hashCode());
  }

  private boolean checkNetwork() {
    boolean b = NetworkUtils.isNetworkAvailable(this.activity);
    if (!b) {
      // Offline: run the failure handling after a short delay
      this.handler.postDelayed(new RefreshFailureTask(this), 200L);
    }
    return b;
  }

  /**
   * Both the channel id and the channel itself go into the arguments. getChannelId can then answer
   * before onCreateContentView has unpacked the channel.
   */
  public static NewsListFragment newInstance(Channel channel) {
    Bundle args = new Bundle();
    args.putInt("extra_channel_id", channel.getId());
    args.putParcelable("extra_channel", channel);
    NewsListFragment fragment = new NewsListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The channel is read from the arguments that newInstance set, and page is reset so that a
    // recreated view starts again at page 1.
    this.channel = ((Channel) getArguments().getParcelable("extra_channel"));
    this.page = 1;
    EventBusHelper.register(this);
    Logger.logDebug("========createView:" + this.channel.getId());
    return inflater.inflate(R.layout.fragment_content_news_list, container, false);
  }

  private boolean hasInit;

  public void requestData(boolean isFresh) {
    if (this.requesting) {
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("chan_id", "" + getChannelId());
    params.put("page", "" + this.page);
    // Asks for 20 items per page.
    params.put("pcount", "20");
    City city = LocateManager.getInstance().getCity();
    // Coordinates are sent only when a city is known and both values are non-zero, so a city with
    // exactly 0.0 on either axis counts as having no location.
    if (city != null && city.lng != 0.0D && city.lat != 0.0D) {
      params.put("lon", city.lng + "");
      params.put("lat", city.lat + "");
    }
    // max_id is added only on load-more requests, and only once a positive id is known.
    if ((!isFresh) && (this.maxId > 0L)) {
      params.put("max_id", this.maxId + "");
    }
    // The flag is set before execute, so any call that arrives during the request returns at the
    // top of this method.
    this.requesting = true;
    new ChannelContentsRequest(this, Request.Method.POST, ApiEndpoints.channelContentListUrl, "", params, isFresh).execute();
  }
}
