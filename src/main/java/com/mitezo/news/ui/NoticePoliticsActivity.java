/*
 * Shows a paged list of notices from the politics notice endpoint, with pull-to-refresh and
 * load-more on scroll, 20 rows per request through PoliticsListRequest. The page field is shared
 * by the refresh, retry, empty-state and load-more paths, and every full reload sets it to 1
 * first. Tapping a row fills one PoliticsNoticeDialog with that notice's user, detail, creation
 * time and content and shows it. The dialog is created on the first tap and reused afterwards.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.message.PoliticsList;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.ui.view.PoliticsNoticeDialog;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.SpanUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticePoliticsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    private WeakHandler mHandler = new WeakHandler();
    PoliticsAdapter adapter;
    int page = 1;
    /**
     * Created lazily by the first row tap and kept for later taps.
     */
    private PoliticsNoticeDialog dialog;

    /**
     * When offline, schedules ShowErrorRunnable 200 ms later and returns false, so onRefresh sends
     * no request.
     */
    private boolean checkNetworkOrRetry() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mHandler.postDelayed(new ShowErrorRunnable(this), 200);
            return false;
        }
        return true;
    }


    private void setupRefresh() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light
        );
    }

    private void initView() {
        setTitleLeftIcon(R.mipmap.ease_mm_title_back);
        setTitleMiddleText("问政通知");
        setDividerHeight(R.color.app_dark_transparent);

        adapter = new PoliticsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PoliticsList list = adapter.getItem(position);
            // A null item ends the click without opening the dialog.
            if (list == null) {
                return;
            }
            if (dialog == null) {
                dialog = PoliticsNoticeDialog.create(NoticePoliticsActivity.this);
            }
            // setData runs before every show, so the reused dialog displays the tapped row and not
            // the previous one.
            dialog.setData(list.user, list.detail, list.create_time, list.content);
            dialog.show();
        });
    }

    private void loadMore() {
        // Loads the next page only when the adapter reports isError and is not already loading;
        // the loading flag blocks duplicate requests from repeated idle-scroll events.
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadData(false);
        }
    }

    private void initData() {

        // When offline at start, shows a toast and the error state and sends no request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.toast_network_unavailable);
            showErrorState();
            return;
        }

        showContentState();
        loadData(true);
    }


    @Override
    public void onRetryClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showContentState();
            loadData(true);
        } else {
            showToastRes(R.string.toast_network_unavailable);
        }
    }

    @Override
    public void onEmptyClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showContentState();
            loadData(true);
        } else {
            showToastRes(R.string.toast_network_unavailable);
        }
    }

    @Override
    public void showErrorState() {
        // With rows already loaded, the error state is skipped so the list stays visible; only an
        // empty adapter reaches the base error screen.
        if (adapter.getSize() > 0) {
        } else {
            super.showErrorState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listView);

        // setupRefresh and initView run before initData, which depends on the adapter they create.
        setupRefresh();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        listView = null;

        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            loadData(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Triggers only once scrolling stops past the first row with the last visible position
            // at the adapter's final index or beyond; for example, count 20 with position 19
            // visible.
            if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void loadData(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // Page number and fixed size 20 are sent as strings; refresh is true from the reload paths
        // and false from loadMore.
        params.put("p", "" + page);
        params.put("pcount", "20");
        new PoliticsListRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.noticePoliticsUrl,
                "data",
                params,
                refresh
        ).execute();
    }

    /**
     * LoadMoreAdapter over PoliticsList rows; each row shows a title, quoted content and date.
     */
    class PoliticsAdapter extends LoadMoreAdapter<PoliticsList> {

        LayoutInflater inflater = LayoutInflater.from(context);

        public PoliticsAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            PoliticsViewHolder holder;

            if (convertView != null && convertView.getTag() != null) {
                holder = (PoliticsViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.activity_notice_politics_item, parent, false);
                holder = new PoliticsViewHolder(convertView);
                convertView.setTag(holder);
            }

            PoliticsList politicsList = items.get(position);

            // The title is user, a space, then msg; for example, user "A" and msg "replied" give
            // "A replied".
            String fullTitle = politicsList.user + " " + politicsList.msg;
            // The divider is visible only on the first row and is set in both branches because
            // recycled rows keep their last visibility.
            if (position == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            // The user name is shown highlighted at the start of the title
            holder.titleView.setText(SpanUtil.highlightText(fullTitle, politicsList.user, 0xFF4A90E2));
            // Content is wrapped in the same quotation character at both ends.
            holder.contentView.setText("“" + politicsList.content + "“");
            holder.dateView.setText(politicsList.date);

            return convertView;
        }

        class PoliticsViewHolder {
            TextView titleView;
            TextView contentView;
            TextView dateView;
            View divider;

            public PoliticsViewHolder(View view) {
                // The title and date views are found under the layout ids descView and timeView.
                titleView = (TextView) view.findViewById(R.id.descView);
                contentView = (TextView) view.findViewById(R.id.contentView);
                dateView = (TextView) view.findViewById(R.id.timeView);
                divider = view.findViewById(R.id.divider);
            }
        }

    }

}
