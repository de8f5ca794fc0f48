/*
 * Shows a three-column grid of app entries in a lazily loaded fragment with pull-to-refresh, where
 * a tap opens either the QR scanner or a web page. initViews binds the views and wires the adapter
 * and listeners. loadData, onRetry and onRefresh each check the network before calling
 * requestFindApps; they differ in whether they show the loading view, the empty view or a toast.
 * buildAppList puts a fixed QR entry ahead of a given list and stores the result in apps, which
 * onItemClick reads by position. Theme callbacks arrive only between onResume and onPause.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.api.ApiUrls;
import com.mitezo.news.data.model.FindApp;
import com.mitezo.news.manager.RequestParamsHelper;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.CusWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindMainFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, ThemeListener {

    FindAppAdapter adapter;

    @Override
    @Nullable
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_main, container, false);
    }

    @Bind(R.id.swipe_layout) SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.gridview) GridView mGridView;

    List<FindApp> apps;

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        // Views must be bound first, because initSwipeLayout and the grid setup below dereference
        // mSwipeLayout and mGridView.
        ButterKnife.bind(this, rootView);
        initTitle();
        initSwipeLayout();
        adapter = new FindAppAdapter(this);
        mGridView.setNumColumns(3);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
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
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().unregister(this);
    }

    /**
     * Grid cells are redrawn and the title is set again so both pick up the new theme.
     */
    @Override
    public void onThemeChanged(Theme theme) {
        adapter.notifyDataSetChanged();
        setTitle(getString(R.string.title_find));
    }

    @Override
    protected void loadData() {
        // The loading or empty view only replaces the grid when the adapter is empty; with items
        // present, a reload runs without it, and an offline call leaves the old items visible.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getCount() <= 0) {
                showLoading();
            }
            requestFindApps();
        } else {
            if (adapter.getCount() <= 0) {
                showEmptyView();
            }
        }
    }

    private void requestFindApps() {
        HashMap<String, String> params = new HashMap<>();
        RequestParamsHelper.addCommonParams(params, true);
        AppLogger.debug(params.toString());
        new FindAppsRequest(this, 1, ApiUrls.FIND_APP_URL, "data", params).execute();
    }

    /**
     * Example: with two apps passed in, apps becomes three entries, with position 0 the QR scanner
     * and positions 1 and 2 the passed apps, so grid positions map straight onto this list.
     */
    private void buildAppList(List<FindApp> apps) {
        ArrayList<FindApp> list = new ArrayList<>();
        // The QR scanner entry always comes first
        FindApp app = new FindApp();
        app.title = this.getResources().getString(R.string.label_qr_scan);
        app.iconRes = R.drawable.ic_scan_qr;
        app.url = "mitezo://qr";
        list.add(app);
        list.addAll(apps);
        this.apps = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bound check stops a tap at a position beyond apps from indexing past its end.
        if (position < apps.size()) {
            FindApp app = apps.get(position);

            // The QR entry is recognised by the same url value set in buildAppList, and it opens
            // the scanner instead of a web view.
            if (app.url != null && app.url.equals("mitezo://qr")) {
                CaptureActivity.start(getActivity());
                return;
            }

            CusWebViewActivity.start(activity, app.url, app.title);
        }
    }

    @Override
    public void onRetry() {
        // Unlike loadData, a retry always shows the loading view, whatever the adapter holds.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            showLoading();
            requestFindApps();
        } else {
            showToast(R.string.msg_no_network);
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            requestFindApps();
        } else {
            // No request is sent here, so the spinner started by the pull gesture has to be
            // stopped directly.
            showToast(R.string.msg_no_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

    private void initTitle() {
        setTitle(getString(R.string.title_find));
    }

}
