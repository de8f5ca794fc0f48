/*
 * Shows a channel's shop list in a pull-to-refresh ListView and pages through it from the server.
 * newInstance stores the channel id in the arguments, and createContentView reads it back.
 * initViews wires the refresh layout, the adapter, and the scroll and item-click listeners.
 * Pull-to-refresh, both title bar clicks and lazy loading reset page to 1 and call loadPage(true),
 * while resting on the last row calls loadPage(false) through loadNextPageIfAtEnd. loadPage sends
 * the channel, the page, a page size of 4 and, once a city is known, its coordinates through
 * ShopListRequest.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.adapter.ShopAdapter;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class ChannelNewsFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    /**
     * Created in onCreate, so it exists before initViews attaches it and before onLazyLoad or
     * showError read its size.
     */
    ShopAdapter adapter;
	SwipeRefreshLayout refreshLayout;
	ListView listView;
	/**
	 * Page number sent with the next request; every full reload sets it back to 1 first.
	 */
	int page = 1;
	private int channelId;
	private WeakHandler handler = new WeakHandler();

	/**
	 * When offline, posts a RefreshFailedRunnable after 200 ms and returns false so onRefresh
	 * sends no request.
	 */
	private boolean checkNetworkAndRetry() {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			handler.postDelayed(new RefreshFailedRunnable(this), 200);
			return false;
		}
		return true;
	}

	private void initRefreshLayout() {
		if (null == refreshLayout) {
			return;
		}
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light,
				android.R.color.holo_green_light);
	}

	/**
	 * More is requested only while the adapter has more pages and is not already loading;
	 * setting loading first keeps repeated idle scrolls from sending duplicate requests.
	 */
	private void loadNextPageIfAtEnd() {
		if (adapter.hasMore() && !adapter.isLoading()) {
			adapter.setLoading(true);
			loadPage(false);
		}
	}

	@Override
	public void onScroll(AbsListView lv, int start, int total, int itotal) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// A first visible position of 0 means the list is at its top, for example when every
			// row fits on screen, so reaching the last row there never loads more.
			if (view.getFirstVisiblePosition() <= 0) {
				return;
			}

			int lastVisiblePosition = view.getLastVisiblePosition();
			int count = adapter.getCount();
			// Example: with 8 rows, a last visible position of 7 meets count - 1 and asks for the
			// next page.
			if (lastVisiblePosition >= count - 1) {
				// Load More
				loadNextPageIfAtEnd();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Page is reset only after the network check passes, so an offline pull leaves it
		// unchanged.
		if (checkNetworkAndRetry()) {
            page = 1;
            loadPage(true);
		}
	}

    @Override
    public void onTitleBarTitleClick() {
        // Both title bar handlers reload from page 1 in the same way when online, and only toast
        // the network error when offline.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showContent();
            loadPage(true);
        } else {
            showToast(R.string.network_error);
        }
    }

    @Override
    public void onTitleBarRightClick() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showContent();
            loadPage(true);
        } else {
            showToast(R.string.network_error);
        }
    }

	@Override
	public void initViews() {
		refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
		listView = (ListView) contentView.findViewById(R.id.list_view);
		initRefreshLayout();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	@Override
	public void onDestroyView() {
		// Stops the spinner and drops listView before the base class tears the view down.
		if (null != refreshLayout) {
			refreshLayout.setRefreshing(false);
		}
		listView = null;
		super.onDestroyView();
	}

	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}

	@Override
	public void showError() {
		// With rows already listed, a failed load leaves them in place instead of switching to the
		// base error state.
		if (0 < adapter.getSize()) {
			return;
		}
		super.showError();
	}

	@Override
	protected void onLazyLoad() {
		// Online with an empty adapter it loads page 1; online with rows it posts a
		// ShopLoadingRunnable after the platform's medium animation time; offline it shows the
		// error only when nothing is listed.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			if (0 >= adapter.getSize()) {
                showContent();
				loadPage(true);
			} else {
                int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                handler.postDelayed(new ShopLoadingRunnable(this), duration);
            }
		} else {
			if (0 >= adapter.getSize()) {
				showError();
            }
		}
	}


	public static ChannelNewsFragment newInstance(int channelId){
		Bundle args = new Bundle();
		args.putInt("chan_id", channelId);
		ChannelNewsFragment fragment = new ChannelNewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        adapter = new ShopAdapter(activity);
        adapter.setHasError(false);
		if (isLazyLoadPending() && adapter.getCount() == 0) {
			showEmpty();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs the "chan_id" argument written by newInstance; for an instance built any other way
		// getArguments() is null and this line throws.
		channelId = getArguments().getInt("chan_id");
		return inflater.inflate(R.layout.list_fragment,container,false);
	}

	void loadPage(boolean first) {
		Map params = new HashMap();
		params.put("chan_id", "" + channelId);
		params.put("page", "" +page);
		params.put("pcount", "4");
		City city=LocateManager.getInstance().getCity();
		// Without a known city the request goes out without lon and lat, and locate() is started
		// so a later request can include them.
		if(city!=null) {
			params.put("lon", city.lng + "");
			params.put("lat",  city.lat + "");
		}else{
			LocateManager.getInstance().locate();
		}
		ShopListRequest request = new ShopListRequest(this, Request.Method.POST,
                ApiEndpoints.strategyCategoryUrl, "data", params, first);
		request.execute();
	}
}
