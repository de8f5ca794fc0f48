/*
 * Shows a favourites list for one channel type in a swipeable ListView and fetches it 20 items per
 * page through DetailListRequest. The fields page, hasMore, adapter and favoriteManager are
 * package-visible and shared: the request advances page and sets hasMore, the scroll handler reads
 * hasMore, and ArticleActionListener fills favoriteManager. Every refresh path sets page to 1
 * before calling loadDetails(true), while paging calls loadDetails(false) with whatever counter
 * the last success left. The channel type travels from newInstance through the arguments bundle
 * into createContentView.
 */
package com.mitezo.news.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.daimajia.swipe.util.Attributes;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.personal.Detial;
import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.manager.LocalBroadcastHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.SwipeNewsAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CollectListFragment
        extends ChannelPageFragment
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Read from the arguments in createContentView and stays 0 before that, so getChannelId
     * returns 0 if it is called earlier.
     */
    private int channelType;
    ListView listView;
    SwipeNewsAdapter adapter;
    CollectManager favoriteManager;
    /**
     * Posts the delayed reload from onLazyLoad.
     */
    private com.badoo.mobile.util.WeakHandler requestTracker = new com.badoo.mobile.util.WeakHandler();
    /**
     * Next page to request, counting from 1. Refresh paths reset it to 1, and DetailListRequest
     * adds one after each successful response.
     */
    int page = 1;
    /**
     * Set by DetailListRequest: true when the last page held 20 or more items. Once a shorter page
     * arrives, loadNextPage sends no more requests.
     */
    boolean hasMore = false;
    /**
     * Registered for the login and logout actions in createContentView and unregistered in
     * onDestroyView, so each view lifetime registers it once.
     */
    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

    private void loadNextPage() {
        if (hasMore) {
            loadDetails(false);
        }
    }

    @Override
    public void onTitleBarRightClick() {
        // When offline, only a toast is shown and the current list and page stay as they are.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showContent();
            loadDetails(true);
        } else {
            showToast(R.string.refresh_failed);
        }
    }

    @Override
    public void onTitleBarTitleClick() {
        // Same behaviour as the right-button click: reload from page 1 when online, toast
        // otherwise.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showContent();
            loadDetails(true);
        } else {
            showToast(R.string.refresh_failed);
        }
    }

    @Override
    public void initViews() {
        // Relies on adapter having been created in onCreate, which runs before the views exist.
        listView = contentView.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        adapter.setMode(Attributes.Mode.Single);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        // Despite the method name, this installs the swipe delete handler; plain row taps reach
        // onItemClick through the ListView listener set just above.
        adapter.setOnItemClickListener(new ArticleActionListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            // An empty list loads at once. A list that already has rows waits one medium animation
            // duration before ChannelLoadRunnable reloads it.
            if (adapter.getItemCount() <= 0) {
                showContent();
                loadDetails(true);
            } else {
                requestTracker.postDelayed(new ChannelLoadRunnable(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            // When offline, rows already shown are kept and the error state appears only for an
            // empty list.
            if (adapter.getItemCount() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so its items outlive onDestroyView, which drops only
        // listView.
        adapter = new SwipeNewsAdapter(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any location lookup that loadDetails started because no city was known yet.
        LocateManager.getInstance().stopLocating();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in createContentView; without it a recreated view would
        // register the receiver a second time.
        LocalBroadcastHelper.unregister(loginReceiver);
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Detial detail = (Detial) adapter.getItem(position);
        // The item id is narrowed to int before opening the target, and the last argument is
        // passed as an empty string.
        CardNavigator.openTarget(channelType, getActivity(), (int) detail.id, detail.share_url, detail.title, "");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with 20 rows, a first visible position of 12 and a last visible position of
            // 19 passes 19 >= 19, so the next page loads if hasMore is set. The first-position
            // check means a list still showing its top row never pages.
            int position = view.getFirstVisiblePosition();
            int index = view.getLastVisiblePosition();
            if (position > 0 && index >= (adapter.getCount() - 1)) {
                loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showError() {
        // Keeps rows already on screen when a later load fails; the base error view appears only
        // for an empty list.
        if (adapter.getItemCount() <= 0) {
            super.showError();
        }
    }

    @Override
    public int getChannelId() {
        // Returns the channel type.
        return channelType;
    }

    public static CollectListFragment newInstance(int channelType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_channel_type", channelType);
        CollectListFragment fragment = new CollectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments bundle that newInstance sets; without it getArguments() returns null
        // and this line throws.
        channelType = getArguments().getInt("extra_channel_type");
        page = 1;
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_channel_list, container, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fuling.news.LoginManager.LOGIN");
        filter.addAction("com.fuling.news.LoginManager.LOGOUT");
        // Registering here, rather than in onCreate, matches the unregister in onDestroyView.
        LocalBroadcastHelper.register(loginReceiver, filter);
        return view;
    }

    // package-private so that ChannelLoadRunnable can trigger a reload
    void loadDetails(boolean refresh) {
        // Builds the POST body: the page counter, a page size of 20 (which DetailListRequest uses
        // as its hasMore threshold), the channel type, and the session and user ids.
        // LoginManager's user must not be null here.
        Map params = new HashMap<>();
        params.put("page", page + "");
        params.put("pcount", "20");
        params.put("type", channelType + "");
        params.put("sessionid", LoginManager.getInstance(getActivity()).getUser().sessionid);
        params.put("uid", LoginManager.getInstance(getActivity()).getUser().userid);
        City city = LocateManager.getInstance().getCity();
        // With no known city, the request goes out without lon/lat and a location lookup starts,
        // so only a later load can carry coordinates.
        if (city != null) {
            params.put("lon", city.lng + "");
            params.put("lat", city.lat + "");
        } else {
            LocateManager.getInstance().locate();
        }
        // The list is read from the "data" node of the response, and refresh decides whether the
        // items replace the adapter's contents or are appended to them.
        DetailListRequest request = new DetailListRequest(this, Request.Method.POST, ApiEndpoints.favListUrl, "data",
                params, refresh);
        request.execute();
    }
}
