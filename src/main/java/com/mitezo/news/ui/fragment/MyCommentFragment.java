/*
 * Shows the user's own comments in a paged, pull-to-refresh list and keeps that list in step with
 * comment deletions. loadData, both retry callbacks and a swipe refresh all end in
 * requestComments. requestComments sends the current page, a page size of 20 and the common
 * parameters from RequestParamsHelper through CommentRequest. Scrolling to the end while the
 * adapter reports more data sends another request with isRefresh false, guarded by the adapter's
 * loading flag. The page counter, the adapter and mSwipeLayout are shared by these paths, and
 * every one of them reads the adapter, so initViews must run first.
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

import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.ResultCode;
import com.mitezo.news.event.DelCommentEvent;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.RequestParamsHelper;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.adapter.CommentAdapter;
import com.mitezo.news.util.AppLogger;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class MyCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @Bind(2131492979)
    SwipeRefreshLayout mSwipeLayout;
    @Bind(2131492980)
    ListView mListView;
    @Bind(2131492978)
    View mTopDivider;

    CommentAdapter adapter;

    private com.a.a.a.a_2 delayHandler = new com.a.a.a.a_2();

    /**
     * Page number sent with each request; onRefresh and both retry callbacks reset it to 1, and
     * nothing in this class increments it.
     */
    int page = 1;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903099, container, false);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);

        setupRefresh();
        adapter = new CommentAdapter(context);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        mTopDivider.setBackgroundColor(getResources().getColor(2131427445));
    }

    @Override
    protected void loadData() {
        // With no rows, the full loading view is shown and a request goes out at once; with rows
        // already visible only the swipe spinner runs, and reloadPage is handed to delayHandler
        // with the platform's medium animation time.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (adapter.getDataCount() <= 0) {
                showLoading();
                requestComments(true);
            } else {
                mSwipeLayout.setRefreshing(true);
                delayHandler.a(() -> reloadPage(), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (adapter.getDataCount() <= 0) {
            showEmptyView();
        }
    }

    /**
     * Requests with isRefresh true and leaves page as it is.
     */
    final void reloadPage() {
        requestComments(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so onEvent can be reached only while the fragment
        // is started.
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
    }

    private void setupRefresh() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private void requestComments(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pcount", "20");

        // The common parameters are merged into the same map before it is logged and sent.
        RequestParamsHelper.addCommonParams(params, true);

        AppLogger.debug(params.toString());

        new CommentRequest(this, 1, ApiUrls.MY_COMMENT_LIST, "data", params, isRefresh).send();
    }

    @Override
    public void onRefresh() {
        // When offline, checkNetwork routes onLoadFailed to clear the spinner, so nothing more is
        // needed here.
        if (checkNetwork()) {
            page = 1;
            requestComments(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Fires only when scrolling stops with the first row off screen and the last adapter row
        // visible. Example: count 20 with last visible position 19 loads more, while a list that
        // fits on screen has first visible 0 and never triggers.
        if (scrollState == SCROLL_STATE_IDLE &&
                absListView.getFirstVisiblePosition() > 0 &&
                absListView.getLastVisiblePosition() >= adapter.getCount() - 1) {
            loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void loadNextPage() {
        // The loading flag is set before sending so repeated idle events at the bottom cannot
        // start a second page request; onLoadFailed clears it again.
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            requestComments(false);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the spinner before teardown; mSwipeLayout must still be bound here.
        mSwipeLayout.setRefreshing(false);
        super.onDestroy();
    }

    @Override
    public void showEmptyView() {
        // Keeps existing rows on screen when a later load fails, so the empty view appears only
        // for an empty list.
        if (adapter.getDataCount() <= 0) {
            super.showEmptyView();
        }
    }

    @Override
    public void onRetryError() {
        // Both retry paths restart from page 1 with the full loading view; offline they only show
        // a toast.
        if (NetworkUtils.isNetworkAvailable(context)) {
            page = 1;
            showLoading();
            requestComments(true);
        } else {
            showToast(2131034243);
        }
    }

    @Override
    public void onRetryEmpty() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            page = 1;
            showLoading();
            requestComments(true);
        } else {
            showToast(2131034243);
        }
    }

    /**
     * The host activity must be a BaseActivity for the cast to succeed, and its progress dialog is
     * dismissed whatever the outcome.
     */
    public void onEvent(DelCommentEvent event) {
        ((BaseActivity) context).dismissProgressDialog();

        // A code of 0 leads to parsing event.result: SUCCESS removes the comment with event.id,
        // ERROR_CODE shows the server's message, and any other result code shows nothing. A
        // non-zero code shows a fixed toast.
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.parse(context, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (adapter != null) {
                    adapter.removeComment(event.id);
                }
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToast(event.result.message);
            }
        } else {
            showToast(2131034164);
        }
    }

    /**
     * 检测网络状态
     */
    private boolean checkNetwork() {
        // When offline, onLoadFailed is passed to delayHandler with 200 instead of being called
        // directly; the return value tells the caller whether to send a request.
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        if (!connected) {
            delayHandler.a(() -> onLoadFailed(), 200);
        }
        return connected;
    }

    /**
     * Resets both loading states, the spinner and the adapter's loading flag, so a later refresh
     * or scroll can start again.
     */
    final void onLoadFailed() {
        showToast(2131034243);
        mSwipeLayout.setRefreshing(false);
        adapter.setLoading(false);
    }

    /**
     * Passes enable to the adapter's editable flag; does nothing before initViews creates the
     * adapter.
     */
    public void setLoadingFooter(boolean enable) {
        if (adapter != null) {
            adapter.setEditable(enable);
        }
    }
}
