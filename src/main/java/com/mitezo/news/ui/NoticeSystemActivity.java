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
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.message.NoticeMessage;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统通知
 */
public class NoticeSystemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    SwipeRefreshLayout refreshLayout;

    ListView listView;

    NoticeAdapter adapter;

    int page = 1;

    /**
     * The "read" extra of the message centre row, sent as is_read.
     */
    private int readFlag;

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void initList() {
        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("系统通知");
        setDividerHeight(R.dimen.one_dp);

        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_common);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.list);
        readFlag = getIntent().getIntExtra("read", 0);

        initRefresh();
        // The adapter must exist before fetchFirstPage, whose offline branch reads it through
        // showErrorState.
        initList();
        fetchFirstPage();
    }

    @Override
    protected void onDestroy() {
        refreshLayout.setRefreshing(false);
        super.onDestroy();
    }

    private void fetchFirstPage() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.errstr_no_net);
            showErrorState();
            return;
        }
        page = 1;
        showLoadingState();
        loadPage(true);
    }

    @Override
    public void onRetryClick() {
        fetchFirstPage();
    }

    @Override
    public void onEmptyClick() {
        fetchFirstPage();
    }

    //列表没有数据时才展示错误状态
    @Override
    public void showErrorState() {
        if (adapter.getSize() > 0) return;
        super.showErrorState();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            loadPage(true);
        } else {
            refreshLayout.setRefreshing(false);
            showToastRes(R.string.errstr_no_net);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (SCROLL_STATE_IDLE != scrollState) return;
        // The footer row is there only while more pages may follow, so reaching it loads the next
        // page.
        if (view.getLastVisiblePosition() >= adapter.getCount() - 1
                && adapter.getCount() > adapter.getSize() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadPage(false);
        }
    }

    /**
     * @param firstPage true replaces the list with page 1, false appends the next page
     */
    private void loadPage(boolean firstPage) {
        Map<String, String> params = new HashMap<>();
        params.put("is_read", readFlag + "");
        params.put("p", "" + page);
        params.put("pcount", "20");
        new NoticeSystemRequest(this, Request.Method.POST, ApiEndpoints.noticeSystemUrl, "data", params, firstPage).execute();
    }

    /**
     * 系统通知列表的adapter
     */
    class NoticeAdapter extends LoadMoreAdapter<NoticeMessage> {

        LayoutInflater inflater;

        NoticeAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            NoticeViewHolder holder;
            if (convertView != null && convertView.getTag() instanceof NoticeViewHolder) {
                holder = (NoticeViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_notice_notice, parent, false);
                holder = new NoticeViewHolder(convertView);
                convertView.setTag(holder);
            }
            NoticeMessage notice = items.get(position);
            holder.msgView.setText(notice.msg);
            holder.timeView.setText(notice.create_time);
            return convertView;
        }

        class NoticeViewHolder {
            TextView msgView;
            TextView timeView;

            NoticeViewHolder(View view) {
                msgView = (TextView) view.findViewById(R.id.notice_msg);
                timeView = (TextView) view.findViewById(R.id.notice_time);
            }
        }
    }
}
