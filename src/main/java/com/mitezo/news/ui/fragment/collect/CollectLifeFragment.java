/*
 * Shows a paged list of life-strategy cards with pull-to-refresh, load-more at the list's end, and
 * retry from the error and empty states. Refresh and both retries reset the page field to 1 before
 * calling loadData, which sends the page, a page size of 20 and the city coordinates when known.
 * Load-more first marks the adapter as loading, which blocks further load-more calls until
 * cleared. While started, the fragment removes or updates cards as collect and favorite results
 * arrive on the event bus.
 */
package com.mitezo.news.ui.fragment.collect;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.util.handler.Handler;
import com.mitezo.news.R;
import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.ContentType;
import com.mitezo.news.data.constant.ResultCode;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.card.NormalLifeCard;
import com.mitezo.news.data.parser.ChannelListParser;
import com.mitezo.news.event.AddFavoriteEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.DelFavoriteEvent;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.LocationManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LifePageActivity;
import com.mitezo.news.ui.adapter.LifeContentsAdapter;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CollectLifeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	@Bind(R.id.swipe_life)
	SwipeRefreshLayout mSwipeLayout;
	@Bind(R.id.list_view)
	ListView mListView;

	private Handler handler = new Handler();
	LifeContentsAdapter lifeAdapter;

	/**
	 * Sent with every request; only refresh and the retry handlers reset it here.
	 */
	int page = 1;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		page = 1;
		return inflater.inflate(R.layout.fragment_simple_list_view, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop, so the onEvent handlers run only while the
		// fragment is started.
		EventBusManager.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBusManager.unregister(this);
	}

	@Override
	public void initView() {
		ButterKnife.bind(this, rootView);

		setupSwipeLayout();

		lifeAdapter = new LifeContentsAdapter(activity);
		lifeAdapter.setShowFooter(false);
		mListView.setAdapter(lifeAdapter);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
	}

	private void setupSwipeLayout() {
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light,
				android.R.color.holo_green_light);
	}

	@Override
	public void onRefresh() {
		// When offline, checkNetwork schedules showLoadError, which also stops the spinner the
		// swipe started, and no request is sent.
		if (checkNetwork()) {
			// Asks for a fresh location, though loadData below still reads whatever city is stored
			// now.
			LocationManager.getInstance().requestLocation();
			page = 1;
			loadData(true);
		}
	}

	@Override
	protected void lazyLoad() {
		if (NetworkUtils.isConnected(activity)) {
			// With an empty adapter the full loading state is shown. With cards present, the swipe
			// spinner shows instead and the reload waits the platform's medium animation time, so
			// the current cards stay visible.
			if (lifeAdapter.getDataSize() <= 0) {
				showLoading();
				loadData(true);
			}
			else {
				mSwipeLayout.setRefreshing(true);
				handler.postDelayed(() -> reload(), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		}
		else if (lifeAdapter.getDataSize() <= 0) {
			showEmptyView();
		}
	}

	final void reload() {
		loadData(true);
	}

	private void loadData(boolean refresh) {
		Map<String, String> params = new HashMap<>();
		params.put("type", ContentType.LIFE_STRATEGY.code + "");
		params.put("page", page + "");
		params.put("pcount", "20");
		City city = LocationManager.getInstance().getCity();
		// Coordinates go out only when a city is known; otherwise the request is sent without them
		// and a location lookup is started for later loads.
		if (city != null) {
			params.put("lon", city.lng + "");
			params.put("lat", city.lat + "");
		}
		else {
			LocationManager.getInstance().requestLocation();
		}
		// The refresh flag is true for refresh, lazy load and retries, and false only for
		// load-more.
		new LifeNewsRequest(this, 1, ApiUrls.LIST_URL, new ChannelListParser(), "", params, refresh).execute();
	}

	@Override
	public void showEmptyView() {
		// Loaded cards stay on screen, because the base empty view appears only while the adapter
		// holds no data.
		if (lifeAdapter.getDataSize() <= 0) {
			super.showEmptyView();
		}
	}

	@Override
	public void onErrorRetry() {
		if (NetworkUtils.isConnected(activity)) {
			page = 1;
			showLoading();
			loadData(true);
		}
		else {
			showToast(R.string.app_error_network);
		}
	}

	@Override
	public void onEmptyRetry() {
		if (NetworkUtils.isConnected(activity)) {
			page = 1;
			showLoading();
			loadData(true);
		}
		else {
			showToast(R.string.app_error_network);
		}
	}

	private boolean checkNetwork() {
		// The result returns at once, but when offline the toast, spinner stop and loading-flag
		// clear follow 200 ms later through the handler.
		boolean connected = NetworkUtils.isConnected(activity);
		if (!connected) {
			handler.postDelayed(() -> showLoadError(), 200);
		}
		return connected;
	}

	final void showLoadError() {
		showToast(R.string.app_error_network);
		mSwipeLayout.setRefreshing(false);
		lifeAdapter.setLoading(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more needs the scroll to stop away from the top, with the last visible row at the
		// adapter's last index; for a count of 20, a last visible position of 19 qualifies.
		if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() > 0) {
			if (view.getLastVisiblePosition() >= lifeAdapter.getCount() - 1) {
				loadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	private void loadMore() {
		if (lifeAdapter.hasMore()
				&& !lifeAdapter.isLoading()) {
			lifeAdapter.setLoading(true);
			loadData(false);
		}
	}

	@Override
	public void onDestroy() {
		mSwipeLayout.setRefreshing(false);
		super.onDestroy();
		LocationManager.getInstance().stopLocation();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the data size are not cards, so a tap there asks for more; below
		// it, every item is cast to NormalLifeCard.
		if (position >= lifeAdapter.getDataSize()) {
			loadMore();
		}
		else {
			NormalLifeCard card = (NormalLifeCard) lifeAdapter.getItem(position);
			if (card != null) {
				LifePageActivity.start(activity, card.getId(), card.getContentUrl());
			}
		}
	}

	/**
	 * The host activity must be a BaseActivity, since its progress is hidden first. With event
	 * code 0, SUCCESS removes the card by id, ERROR_CODE toasts the server message, and other
	 * results change nothing; any other event code shows a failure toast.
	 */
	public void onEvent(DelCollectEvent event) {
		((BaseActivity) activity).hideProgress();
		if (event.code == 0) {
			ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
			if (resultCode == ResultCode.SUCCESS) {
				if (lifeAdapter != null) {
					lifeAdapter.removeItem(event.id);
				}
			}
			else if (resultCode == ResultCode.ERROR_CODE) {
				showToast(event.result.message);
			}
		}
		else {
			showToast(R.string.del_collect_failed);
		}
	}

	/**
	 * Same flow as the delete handler, but success refreshes the card's favorite mark by id
	 * instead of removing it.
	 */
	public void onEvent(AddFavoriteEvent event) {
		((BaseActivity) activity).hideProgress();
		if (event.code == 0) {
			ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
			if (resultCode == ResultCode.SUCCESS) {
				if (lifeAdapter != null) {
					lifeAdapter.updateFavoriteState(event.id);
				}
			}
			else if (resultCode == ResultCode.ERROR_CODE) {
				showToast(event.result.message);
			}
		}
		else {
			showToast(R.string.collect_failed);
		}
	}

	public void onEvent(DelFavoriteEvent event) {
		((BaseActivity) activity).hideProgress();
		if (event.code == 0) {
			ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
			if (resultCode == ResultCode.SUCCESS) {
				if (lifeAdapter != null) {
					lifeAdapter.updateFavoriteState(event.id);
				}
			}
			else if (resultCode == ResultCode.ERROR_CODE) {
				showToast(event.result.message);
			}
		}
		else {
			showToast(R.string.uncollect_failed);
		}
	}

	/**
	 * Only event code 8 shows a location error; every other locate result is ignored here.
	 */
	public void onEvent(LocateEvent event) {
		if (event.code == 8) {
			showToast(R.string.app_error_local);
		}
	}

	public void setLoadMoreEnabled(boolean enabled) {
		if (lifeAdapter != null) {
			lifeAdapter.setLoadMoreEnabled(enabled);
		}
	}
}
