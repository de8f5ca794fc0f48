/*
 * Shows one picture channel as a paged list with pull-to-refresh and load-more on scroll. Every
 * load goes through loadPage, which builds request parameters from the channel id and the page
 * field and sends a PictureListRequest tied to this fragment. Refresh paths reset page to 1 first;
 * the adapter's loading-more flag stops load-more requests from overlapping, and onLoadFailed
 * clears that flag and the swipe spinner. Refresh, initial and login-driven loads check the
 * network first and show a toast, the empty state or nothing instead of sending a request when
 * offline.
 */
package com.mitezo.news.ui.fragment;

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

import com.mitezo.news.R;
import com.mitezo.news.data.constants.ApiUrls;
import com.mitezo.news.data.constants.ChannelType;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.data.parser.PictureListParser;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.adapter.PictureContentsAdapter;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class PictureChildFragment extends BaseChildFragment
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, ThemeListener {
    /**
     * Stores the channel twice: its id as an int for getChannelId, and the whole Parcelable
     * channel, which onCreateContentView reads back.
     */
    static public PictureChildFragment newInstance(Channel channel) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_channel_id", channel.getId());
        bundle.putParcelable("extra_channel", channel);
        PictureChildFragment fragment = new PictureChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.list_view)
    ListView mListView;

    private Channel channel;

    PictureContentsAdapter contentsAdapter;
    private com.a.a.a.a_2 handler = new com.a.a.a.a_2();
    /**
     * Page number sent with the next request; every refresh path sets it back to 1.
     */
    int page = 1;

    @Override
    public int getChannelId() {
        // channel is null until the view is created, so the id comes from the arguments before
        // that; hashCode is used only if no id argument exists.
        return channel != null ? channel.getId() : getArguments().getInt("extra_channel_id", hashCode());
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // From here on channel is set, which loadPage relies on for the chanId parameter.
        channel = getArguments().getParcelable("extra_channel");
        page = 1;
        AppLogger.debug("========createView:" + channel.getId());
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);
        setupSwipeRefresh();

        contentsAdapter = new PictureContentsAdapter(activity);
        contentsAdapter.setHeaderEnabled(false);

        // A small progress view goes after the last data row as a list footer; onItemClick treats
        // positions at or past the data count as load-more taps.
        View view = LayoutInflater.from(activity).inflate(R.layout.progress_loading_small, mListView, false);
        mListView.addFooterView(view);

        // The footer is added before setAdapter because older ListView versions reject footers
        // added after the adapter is set.
        mListView.setAdapter(contentsAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupSwipeRefresh() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    @Override
    public void onRefresh() {
        // When offline nothing is loaded, and checkNetwork hands the handler a runnable that turns
        // the spinner off.
        if (checkNetwork()) {
            page = 1;
            loadPage(true);
        }
    }

    @Override
    protected void loadInitialData() {
        // With no data a full loading state is shown; with data the list stays visible, the swipe
        // spinner is turned on and a page-1 refresh is handed to the handler with the medium
        // animation time. Offline, an empty adapter shows the empty state and existing data is
        // kept.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (contentsAdapter.getDataCount() <= 0) {
                showLoading();
                loadPage(true);
            } else {
                mSwipeLayout.setRefreshing(true);
                handler.a(new Runnable() {
                    @Override
                    public void run() {
                        refreshFirstPage();
                    }
                }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (contentsAdapter.getDataCount() <= 0) {
            showEmptyState();
        }
    }

    final void refreshFirstPage() {
        page = 1;
        loadPage(true);
    }

    /**
     * showLoading is only passed on to the request: true for first-page loads, false for
     * load-more.
     */
    private void loadPage(boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("chanId", "" + channel.getId());
        params.put("page", "" + page);
        // Asks for 20 pictures per page.
        params.put("pcount", "20");
        new PictureListRequest(this, 1,
                ApiUrls.PICTURE_LIST_URL, new PictureListParser(), "", params, showLoading).send();
    }

    @Override
    public void showEmptyState() {
        // Shown only while the adapter has no data, so a failed reload does not replace a list
        // already on screen.
        if (contentsAdapter.getDataCount() <= 0) {
            super.showEmptyState();
        }
    }

    @Override
    public void onUserLogin() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            loadPage(true);
        } else {
            showToast(R.string.network_error_simple);
        }
    }

    @Override
    public void onUserLogout() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            loadPage(true);
        } else {
            showToast(R.string.network_error_simple);
        }
    }

    /**
     * Returns whether a network is available; if not, a runnable that turns the swipe spinner off
     * goes to the handler, since a pull gesture has already started it.
     */
    private boolean checkNetwork() {
        boolean res = NetworkUtils.isNetworkAvailable(activity);
        if (!res) {
            handler.a(new Runnable() {
                public void run() {
                    mSwipeLayout.setRefreshing(false);
                }
            }, 200);
        }
        return res;
    }

    /**
     * Resets both progress indicators so a later pull or scroll can start a new load.
     */
    final void onLoadFailed() {
        showToast(R.string.network_error_simple);
        mSwipeLayout.setRefreshing(false);
        contentsAdapter.setLoadingMore(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more starts when scrolling stops with the list moved off its top and the last
        // adapter row visible. Example: with getCount 20, a last visible position of 19, or 20 for
        // the footer, passes the check against 19, while a list whose first visible position is 0
        // does not trigger.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getFirstVisiblePosition() > 0 &&
                view.getLastVisiblePosition() >= contentsAdapter.getCount() - 1) {
            loadMoreIfNeeded();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadMoreIfNeeded() {
        if (contentsAdapter.hasMore() && !contentsAdapter.isLoadingMore()) {
            // The flag is set before the request so further scroll stops or footer taps send
            // nothing until it is cleared.
            contentsAdapter.setLoadingMore(true);
            loadPage(false);
        }
    }

    @Override
    public void onDestroy() {
        mSwipeLayout.setRefreshing(false);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the data count belong to the footer, so a tap there asks for more
        // instead of opening a picture.
        if (position >= contentsAdapter.getDataCount()) {
            loadMoreIfNeeded();
        } else {
            ImagePageActivity.start(activity,
                    contentsAdapter.getItem(position).getId(), ChannelType.Images.value);
        }
    }

    @Override
    public void onThemeChanged(Theme theme) {
        contentsAdapter.notifyDataSetChanged();
    }
}
