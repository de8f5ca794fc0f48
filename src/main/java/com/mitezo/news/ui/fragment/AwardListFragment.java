/*
 * Shows a list of awards fetched ten per page and filtered by a status value. onLazyLoad resets
 * the page to 1, then either loads at once or, when rows already show, posts a RefreshRunnable
 * after the medium animation time. AwardListRequest then fills the adapter and advances the page
 * counter. Scrolling to the end while idle requests the next page, guarded by the adapter's
 * loading flag. Tapping a row marks it read and opens its detail screen.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.personal.MyAward;
import com.mitezo.news.ui.MyAwardActivity;
import com.mitezo.news.ui.adapter.MyAwardAdapter;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class AwardListFragment extends ChannelPageFragment implements AbsListView.OnScrollListener,
    AdapterView.OnItemClickListener {
  /**
   * Status filter from the "type" argument, sent as the "status" request parameter.
   */
  private int type;
  ListView listView;
  MyAwardAdapter adapter;
  /**
   * Next page to request; onLazyLoad sets it to 1 and AwardListRequest increments it after each
   * successful reply.
   */
  int page = 1;
  private WeakHandler handler = new WeakHandler();

  /**
   * Package-level bridge so RefreshRunnable, a separate class, can reach the private loadPage.
   */
  static void callLoadPage(AwardListFragment fragment, boolean refresh) {
    fragment.loadPage(refresh);
  }

  public static AwardListFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    AwardListFragment fragment = new AwardListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    type = args.getInt("type");
    page = 1; // reset page index
    return inflater.inflate(R.layout.act_vote_and_activity, container, false);
  }

  @Override
  public void initViews() {
    listView = (ListView) contentView.findViewById(R.id.ll_root);
    adapter = new MyAwardAdapter(activity);
    listView.setAdapter(adapter);

    listView.setOnScrollListener(this);
    listView.setOnItemClickListener(this);
  }

  @Override
  protected LoadTiming getLoadTiming() {
    return LoadTiming.WHEN_CREATED;
  }

  @Override
  protected void onLazyLoad() {
    if (NetworkUtils.isNetworkAvailable(activity)) {
      page = 1;
      // An empty list shows the content area and loads at once; otherwise the current rows stay
      // visible and the reload is deferred.
      if (adapter.getSize() <= 0) {
        showContent();
        loadPage(true);
      } else {
        handler.postDelayed(new RefreshRunnable(this),
        getResources().getInteger(android.R.integer.config_mediumAnimTime));
      }
    } else if (adapter.getSize() <= 0) {
      showError();
    }
  }

  /**
   * The refresh flag decides how AwardListRequest treats the reply: replace or append, error view
   * or toast. The page is not reset here, so callers set it first.
   */
  private void loadPage(boolean refresh) {
    String url = ApiEndpoints.scoreMyAwardUrl;
    Map params = new HashMap<>();
    params.put("page", page + "");
    // Page size 10, matching the size >= 10 hasMore test in AwardListRequest.
    params.put("pcount", "10");
    params.put("status", type + "");
    new AwardListRequest(this, Request.Method.POST, url, "data", params, refresh).execute();
  }

  private void loadMoreIfNeeded() {
    if (adapter.hasMore() && !adapter.isLoading()) {
      // Set before the request so repeated idle scroll events cannot start a second load;
      // AwardListRequest clears it on any reply or error.
      adapter.setLoading(true);
      loadPage(false);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    MyAward item = adapter.getItem(position);
    if (item != null) {
      adapter.markAwardRead(position);
      MyAwardActivity.start(activity, item.id);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // firstVisible > 0 means the list has scrolled, so a list that fits on one screen never
      // triggers. With 20 rows, a last visible index of 19 is >= 19 and loads more.
      if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
        loadMoreIfNeeded();
      }
    }
  }

  @Override
  public int getChannelId() {
    return 0;
  }

}
