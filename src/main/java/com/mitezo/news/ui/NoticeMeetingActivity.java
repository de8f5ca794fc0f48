/*
 * Lists meeting notifications page by page, and tapping a row opens its url in
 * MeetingWebViewActivity. onCreate wires pull-to-refresh and the list, then requests page one.
 * Pull-to-refresh, retry and empty-state clicks reset the shared page field to 1 before calling
 * loadPage, and an idle scroll at the list end goes through loadMore. Requests are sent by
 * MeetingListRequest with this activity. MeetingAdapter shows each item's message, with a
 * highlighted "查看详情" suffix, and its date.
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
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.SpanUtil;
import com.mitezo.news.data.model.message.MeetingList;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 会议通知
 */
public class NoticeMeetingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Holds the delayed NoticeRefreshTask that is queued when a pull-to-refresh starts offline.
     */
    private WeakHandler mHandler = new WeakHandler();

    SwipeRefreshLayout refreshLayout;

    ListView listView;

    MeetingAdapter adapter;

    /**
     * Sent as "p"; reset to 1 on every reload from the top.
     */
    int page = 1;

    private boolean checkNetworkOrRetry() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            // When offline, retries in 200 ms and returns false, so onRefresh skips its request.
            mHandler.postDelayed(new NoticeRefreshTask(this), 200);
        }
        return connected;
    }

    private void initRefresh() {
        if (refreshLayout == null) return;

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    //初始化列表，主要是设置adapter，并且注册点击事件
    private void initList() {
        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);//设置左边的箭头
        setTitleMiddleText("会议通知");
        setDividerHeight(R.dimen.one_dp);

        adapter = new MeetingAdapter(this);//对相应的列表设置adapter
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);//对滚动事件进行监听
        // The lambda reads the tapped row back from the adapter; a null item ends the click with
        // nothing opened.
        listView.setOnItemClickListener((parent, view, position, id) -> {//对列表中对应点击事件进行处理

            MeetingList item = adapter.getItem(position);//根据位置获取item的详情内容
            if (item == null) return;
            // Passes the item's url and an empty string as the second argument.
            MeetingWebViewActivity.start3(this, item.url, "");//携带url打开MeetingWebViewActivity

        });
    }

    //显示更多的方法，即再次显示数据
    private void loadMore() {
        if (!adapter.isError()) return;//如果不是错误状态直接返回
        // A pending request blocks another one until the adapter's loading flag is cleared.
        if (adapter.isLoading()) return;//正在加载直接返回
        adapter.setLoading(true);//设置loading为true
        loadPage(false);//用false，调用再次请求方法
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    //滚动状态改变时回调的方法
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (SCROLL_STATE_IDLE != scrollState) return;

        int firstPosition = view.getFirstVisiblePosition();//可见的第一条数据的位置
        int lastPosition = view.getLastVisiblePosition();//可见的最后一条数据的位置
        // While the top row is visible, no paging happens, so a list that fits on one screen never
        // loads more here.
        if (firstPosition <= 0) return;

        // Example: with getCount() at 21, a last visible position of 20 or more triggers loadMore.
        if (lastPosition >= adapter.getCount() - 1) {//可见的最后一条数据位置，等于总共数据的条数-1，即最后一条数据，则执行再次显示数据
            //再次加载数据
            loadMore();
        }
    }

    //第一次请求数据
    private void fetchFirstPage() {
        // Offline at start: the error view appears because the adapter is still empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {//如果检查返回没有网络
            showToastRes(R.string.errstr_no_net);//显示提示没有网络
            showErrorState();//显示错误的状态
            return;
        }

        showLoadingState();//显示加载的状态
        loadPage(true);//第一次为true
    }

    //当重新请求数据的时候调用
    @Override
    public void onRetryClick() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (connected) {//如果可以连接上
            page = 1;//重置页码
            showLoadingState();//显示加载的状态
            loadPage(true);//重新加载第一页
        } else {//如果没有连接上
            showToastRes(R.string.errstr_no_net);//同上，显示没有网络
        }
    }

    /**
     * 再次加载数据
     */
    @Override
    public void onEmptyClick() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (connected) {
            page = 1;
            showLoadingState();
            loadPage(true);
        } else {
            showToastRes(R.string.errstr_no_net);
        }
    }

    /**
     * 展示数据错误的状态，如果列表已有数据，则不需要展示错误状态了
     */
    @Override
    public void showErrorState() {
        if (adapter.getSize() > 0) return;//大于0，有数据，不需要展示错误状态，直接返回
        super.showErrorState();//展示错误状态
    }

    /**
     * 初始化当前页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_common);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.list);

        initRefresh();//初始化刷新
        // The adapter from initList must exist before fetchFirstPage, which may call
        // showErrorState.
        initList();//初始化布局
        fetchFirstPage();//请求第一页数据
    }

    @Override
    protected void onDestroy() {
        // Stops any running refresh spinner before teardown.
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        listView = null;
        super.onDestroy();
    }

    //在刷新的时候
    @Override
    public void onRefresh() {
        // Going offline here shows no toast; checkNetworkOrRetry queues a retry instead.
        boolean connected = checkNetworkOrRetry();//检查网络是否联通
        if (connected) {//如果连通
            page = 1;//重置页码
            loadPage(true);//重新加载数据
        }
    }

    /**
     * 加载第几页的数据
     */
    private void loadPage(boolean isCache) {
        // Sends p from page and a fixed page size of 20 by POST. isCache is true on first-page
        // paths and false from loadMore.
        Map<String, String> params = new HashMap<>();
        params.put("p", "" + page);
        params.put("pcount", "20");
        MeetingListRequest request = new MeetingListRequest(
                NoticeMeetingActivity.this, Request.Method.POST, ApiEndpoints.noticeMeetingUrl, "data", params, isCache);
        request.execute();
    }


    /**
     * 会议通知的请求list的adapter，继承LoadMoreAdapter<MeetingList>
     */
    class MeetingAdapter extends LoadMoreAdapter<MeetingList> {

        LayoutInflater inflater;

        public MeetingAdapter(Context context) {
            super(context);//调用父类的构造函数
            inflater = LayoutInflater.from(context);//对其进行初始化
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            final MeetingViewHolder holder;

            if (convertView != null && convertView.getTag() != null) {//如果传入的convertView不等于null，且有tag，就获取tag，然后去更新下面的数据就行了
                holder = (MeetingViewHolder) convertView.getTag();
            } else {//如果没有，就去创建视图和holder
                convertView = inflater.inflate(R.layout.item_notice_meeting, parent, false);
                holder = new MeetingViewHolder(convertView);
                convertView.setTag(holder);
            }

            MeetingList meetingList = items.get(position);//更新消息显示详情
            // Example: msg "会议" becomes "会议，查看详情。", and "查看详情" is passed to SpanUtil.highlightText
            // with the colour 0xFF4A90E2.
            String text = meetingList.msg + "，查看详情。";
            String subText = "查看详情";
            holder.titleView.setText(SpanUtil.highlightText(text, subText, 0xFF4A90E2));

            holder.dateView.setText(meetingList.date);
            return convertView;
        }

        /**
         * Holds the two row views, created once per inflated row and reused through the row's tag.
         */
        class MeetingViewHolder {

            TextView titleView;

            TextView dateView;

            public MeetingViewHolder(View theView) {
                titleView = (TextView) theView.findViewById(R.id.notice_desc);
                dateView = (TextView) theView.findViewById(R.id.notice_time);
            }
        }
    }


}
