/*
 * Shows one life channel as a paged, pull-to-refresh list of cards, using the channel stored by
 * newInstance. onRefresh, onReload and onRetry reset page to 1 and send a reload request through
 * requestChannelData. loadData does the same on an empty list and otherwise shows the refresh
 * spinner and posts a delayed task. Scrolling to the end or tapping the footer calls loadMore for
 * a non-reload request, and onLoadError clears the spinner and the adapter's loading flag.
 * Favourite and locate events arrive between onStart and onStop, theme changes between onResume
 * and onPause, and login broadcasts while the view exists.
 */
package com.mitezo.news.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.util.handler.DelayHandler;
import com.mitezo.news.R;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.api.ApiUrls;
import com.mitezo.news.data.api.ResultCode;
import com.mitezo.news.data.parser.ChannelListParser;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.card.NormalLifeCard;
import com.mitezo.news.event.AddFavoriteEvent;
import com.mitezo.news.event.DelFavoriteEvent;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.manager.BroadcastManager;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.LocationManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LifePageActivity;
import com.mitezo.news.ui.adapter.LifeContentsAdapter;

import java.util.HashMap;
import java.util.Map;

public class LifeChildFragment extends BaseChannelFragment
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, ThemeListener {

    private Channel channel;

    private DelayHandler delayHandler = new DelayHandler();

    /**
     * Both the channel id and the whole parcelable channel go into the arguments;
     * onCreateContentView reads the channel back, and getChannelId can fall back to the id alone.
     */
    public static LifeChildFragment newInstance(Channel channel) {
        Bundle args = new Bundle();
        args.putInt("extra_channel_id", channel.getId());
        args.putParcelable("extra_channel", channel);
        LifeChildFragment fragment = new LifeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getChannelId() {
        // Until onCreateContentView sets channel, the id comes from the arguments, and a fragment
        // created without that argument uses its own hashCode.
        return channel != null ? channel.getId() : getArguments().getInt("extra_channel_id", hashCode());
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.WHEN_CREATED;
    }

    LifeContentsAdapter adapter;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.listview)
    ListView mListView;

    int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LifeContentsAdapter(activity);
        adapter.setLoadingEnabled(false);

        if (shouldLoadOnCreate() && adapter.getCount() == 0) {
            showErrorView();
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The channel must be present in the arguments, because its id is read at once and every
        // requestChannelData call uses it.
        channel = (Channel) getArguments().getParcelable("extra_channel");
        page = 1;
        AppLogger.info("========createView:" + channel.getId());
        View view = inflater.inflate(R.layout.fragment_find_child, container, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mitezo.news.LoginManager.LOGIN");
        intentFilter.addAction("com.mitezo.news.LoginManager.LOGOUT");
        // This is paired with the unregister call in onDestroyView, so each created view registers
        // the receiver once and releases it when the view goes.
        BroadcastManager.registerReceiver(loginReceiver, intentFilter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);
        initSwipeLayout();
        View footerView = LayoutInflater.from(activity).inflate(R.layout.cell_list_footer, mListView, false);
        // The footer is added before setAdapter, which older platform versions require for list
        // footers; it follows the adapter's rows, so its position is at least the data count.
        mListView.addFooterView(footerView);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light
        );
    }

    @Override
    public void onRefresh() {
        // When offline, checkNetwork schedules the toast, and the spinner is stopped here because
        // no request will end it.
        if (checkNetwork()) {
            LocationManager.getInstance().requestLocation();
            page = 1;
            requestChannelData(true);
        } else {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;

            // With data already shown, the list stays visible: the refresh spinner is shown and a
            // task is posted after the platform's medium animation time, instead of covering the
            // list with the loading view.
            if (adapter.getDataCount() <= 0) {
                showLoading();
                requestChannelData(true);
            } else {
                mSwipeLayout.setRefreshing(true);
                delayHandler.postDelayed(ShowRefreshTask.create(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getDataCount() <= 0) {
                showEmptyView();
            }
        }
    }

    final void refreshData() {
        requestChannelData(true);
    }

    /**
     * reload is passed on to ChannelDataRequest; the reload paths pass true after setting page to
     * 1, and loadMore passes false. Example: with page 2 this sends chanId, page "2" and pcount
     * "20", plus lon and lat when a city is known.
     */
    private void requestChannelData(boolean reload) {
        Map<String, String> params = new HashMap<>();
        params.put("chanId", "" + channel.getId());
        params.put("page", ""+page);
        params.put("pcount", "20");

        // 发送请求, 把坐标带上
        City city = LocationManager.getInstance().getCity();
        if (city != null) {
            params.put("lon", ""+city.lng);
            params.put("lat", ""+city.lat);
        } else {
            LocationManager.getInstance().requestLocation();
        }
        new ChannelDataRequest(this, 1, ApiUrls.LIFE_CHANNEL_URL, new ChannelListParser(), "", params, reload).execute();
    }

    /**
     * The empty view is suppressed while the adapter still holds data, so an existing list is
     * never covered by it.
     */
    @Override
    public void showEmptyView() {
        if (adapter.getDataCount() <= 0) {
            super.showEmptyView();
        }
    }

    @Override
    public void onReload() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            requestChannelData(true);
        } else {
            showToast(R.string.msg_no_network);
        }
    }

    @Override
    public void onRetry() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            requestChannelData(true);
        } else {
            showToast(R.string.msg_no_network);
        }
    }

    private boolean checkNetwork() {
        boolean available = NetworkUtils.isNetworkAvailable(activity);
        if (!available) {
            // The no-network toast is posted through delayHandler to appear after 200 ms rather
            // than shown at once.
            delayHandler.postDelayed(ShowNetworkToastTask.create(this), 200L);
        }
        return available;
    }

    /**
     * Clearing the adapter's loading flag is what lets loadMore run again after a failed page.
     */
    final void onLoadError() {
        showToast(R.string.msg_no_network);
        mSwipeLayout.setRefreshing(false);
        adapter.setLoading(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // More is loaded only once scrolling stops, the first row is off screen and the last
            // adapter row is visible. Example: with getCount() at 20, stopping with position 19 or
            // later in view and position 0 scrolled away triggers it.
            if (view.getFirstVisiblePosition() > 0
                    && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadMore() {
        // The loading flag is set before the request, so repeated scroll stops or footer taps send
        // no duplicate page request while one is pending.
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            requestChannelData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateContentView, and the view fields
        // are nulled so the fragment stops holding the old views.
        BroadcastManager.unregisterReceiver(loginReceiver);
        mSwipeLayout = null;
        mListView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The view (and its swipe layout) may already be released in onDestroyView
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        super.onDestroy();
        // Location updates started by onRefresh or requestChannelData are stopped when the
        // fragment is destroyed.
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the data count belong to the footer or load-more row, so tapping
        // them loads the next page.
        if (position >= adapter.getDataCount()) { // load more item
            loadMore();
        } else {
            NormalLifeCard news = (NormalLifeCard) adapter.getItem(position);
            if (news != null) {
                LifePageActivity.start(activity, news.getId(), news.getContentUrl());
            }
        }
    }

    @Override
    public void onThemeChanged(Theme theme) {
        adapter.notifyDataSetChanged();
    }

    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);


    /**
     * The progress dialog is hidden in every case. With event code 0 the result code is mapped:
     * success removes the card with the event's id, ERROR_CODE shows the server message, and other
     * result codes change nothing. Any other event code shows the failure toast.
     */
    public void onEvent(AddFavoriteEvent event) {
        ((BaseActivity)activity).hideProgressDialog();
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (adapter != null) {
                    adapter.removeById(event.id);
                }
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToast(event.result.message);
            }
        } else {
            showToast(R.string.fav_failed);
        }
    }

    public void onEvent(DelFavoriteEvent event) {
        ((BaseActivity)activity).hideProgressDialog();
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(activity, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (adapter != null) {
                    adapter.removeById(event.id);
                }
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToast(event.result.message);
            }
        } else {
            showToast(R.string.del_fav_failed);
        }
    }

    public void onEvent(LocateEvent event) {
        // Only code 8 shows the location-permission tip; other locate events are ignored here.
        if (event.code == 8) {
            showToast(R.string.tip_locate_permission);
        }
    }

}
