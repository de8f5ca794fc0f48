/*
 * Shows a paged list of city-headline notices, filtered by a read flag that arrives in the
 * launching intent. onCreate finds the refresh layout and list, parses the flag, and then either
 * finishes or requests page one. Pull-to-refresh, retry and empty-state clicks reset the shared
 * page field to 1 and call loadPage, while an idle scroll at the list end goes through loadMore.
 * Every request is built in loadPage from page and readFlag and sent through
 * NoticeCityHeadRequest, which is constructed with this activity. The loading and error views come
 * from BaseActivity, and this class suppresses the error view once the adapter holds rows.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.model.message.CityHead;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市头条消息
 */
public class NoticeCityHeadActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    /**
     * Posts the delayed refresh retry that checkNetworkOrRetry schedules.
     */
    private WeakHandler mHandler = new WeakHandler();
    SwipeRefreshLayout refreshLayout;//下拉刷新
    ListView listView;//列表

    CityHeadAdapter adapter;//列表的adapter
    /**
     * Set by parseReadFlag from the "read" intent extra and sent as the is_read request parameter;
     * -1 means the extra was absent, and onCreate then closes the page.
     */
    private int readFlag;//是否为已读参数
    /**
     * Page number sent as "p"; every path that reloads from the top sets it back to 1 before
     * calling loadPage.
     */
    int page = 1;


    /**
     * 检测当前网络，无网络连接时延迟执行刷新任务
     */
    private boolean checkNetworkOrRetry() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);//检测当前网络
        if (!connected) {//网络无连接
            // When offline, schedules a NoticeCityHeadRefreshTask 200 ms later and returns false,
            // so onRefresh sends no request of its own.
            mHandler.postDelayed(new NoticeCityHeadRefreshTask(this), 200);
        }
        return connected;
    }

    private void initRefresh() {
        // If the layout has no R.id.refresh view, pull-to-refresh stays unwired and the rest of
        // setup still runs.
        if (refreshLayout == null) return;

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void initList() {
        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);//左边的箭头
        setTitleMiddleText("城市头条");
        setDividerHeight(R.dimen.one_dp);//设置分隔符的高度

        // The adapter must exist before fetchFirstPage runs, because showErrorState and the scroll
        // callback both read it.
        adapter = new CityHeadAdapter(this);//给列表设置adapter
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);//给列表注册滚动事件
        listView.setOnItemClickListener(new NoticeCityHeadItemClickListener(this));//给列表注册点击事件
    }


    /**
     * 城市头条请求的adapter
     */
    class CityHeadAdapter extends LoadMoreAdapter<CityHead> {
        LayoutInflater inflater;

        public CityHeadAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            //首先判断是否为空
            CityHeadViewHolder holder;
            // A recycled row without a holder tag is re-inflated like a missing one, so the cast
            // below only meets rows this adapter tagged.
            if (convertView != null && convertView.getTag() != null) {//view不为空并且holder也不为空
                holder = (CityHeadViewHolder) convertView.getTag();//直接获取holder
            } else {
                convertView = inflater.inflate(R.layout.item_notice_city_head, parent, false);//重新获取convertView
                holder = new CityHeadViewHolder(convertView);//新建holder
                convertView.setTag(holder);//设置holder
            }
            CityHead ch = items.get(position);//取当前位置的数据
            holder.titleView.setText(ch.title);//设置标题
            holder.createTimeView.setText(ch.create_time);//解释标题后的时间
            holder.dateView.setText(ch.date);//底部时间
            holder.descView.setText(ch.desc);//消息的介绍
            ImageLoader.loadImage(context, ch.image, holder.imageView);//设置图片
            // A new share-click listener is bound on every bind, so a recycled row acts on the
            // item now at this position and not the one it showed before.
            holder.clickView.setOnClickListener(new NoticeCityHeadShareClickListener(this, ch));//注册点击事件

            return convertView;
        }


        class CityHeadViewHolder {
            TextView titleView;//标题
            TextView descView;//介绍
            ImageView imageView;//图片
            TextView dateView;//底部时间
            TextView createTimeView;//标题的时间
            View clickView;//注册点击事件的view

            public CityHeadViewHolder(View theView) {
                titleView = (TextView) theView.findViewById(R.id.ch_title);
                createTimeView = (TextView) theView.findViewById(R.id.notice_time);
                dateView = (TextView) theView.findViewById(R.id.ch_date);
                descView = (TextView) theView.findViewById(R.id.notice_desc);
                imageView = (ImageView) theView.findViewById(R.id.ch_img);
                clickView = theView.findViewById(R.id.nc_layout);
            }
        }
    }

    //列表没有数据时才展示错误状态
    @Override
    public void showErrorState() {
        // When getSize() is above 0, rows are already on screen, and a failed refresh or page
        // leaves them visible instead of replacing them with the error view.
        if (adapter.getSize() > 0) return;
        super.showErrorState();
    }

    @Override
    public void onRetryClick() {
        // When online, resets to page 1 and shows the loading state before the request. When
        // offline, it only shows a toast and leaves the current state alone.
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (connected) {
            page = 1;
            showLoadingState();
            loadPage(true);
        } else {
            showToastRes(R.string.errstr_no_net);
        }
    }

    @Override
    public void onEmptyClick() {
        // Same flow as onRetryClick, started from the empty-state view.
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (connected) {
            page = 1;
            showLoadingState();
            loadPage(true);
        } else {
            showToastRes(R.string.errstr_no_net);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_common);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);//加载条
        listView = (ListView) findViewById(R.id.list);//控件展示listView

        initRefresh();
        // The list is set up only after the flag parses, and fetchFirstPage needs the adapter that
        // initList creates.
        if (parseReadFlag()) {//如果已读标志位解析成功
            initList();//初始化列表
            fetchFirstPage();//请求第一页数据
        } else//已读参数解析失败
            finish();//关闭当前页面
    }

    @Override
    protected void onDestroy() {
        // Stops any running refresh spinner before teardown.
        if (refreshLayout != null) refreshLayout.setRefreshing(false);//没有刷新
        listView = null;
        super.onDestroy();
    }

    //如果网络通了，请求第一页的数据
    private void fetchFirstPage() {
        // Offline on first load: shows a toast and then the error state, which appears because the
        // adapter is still empty at this point.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.errstr_no_net);//没有网络的错误提示
            showErrorState();//出错了状态
            return;
        }

        showLoadingState();//显示加载状态
        loadPage(true);//加载第一页的数据
    }

    @Override
    public void onRefresh() {
        // Unlike fetchFirstPage, going offline here shows no toast; checkNetworkOrRetry queues a
        // retry instead.
        boolean connected = checkNetworkOrRetry();//检查网络状态，并返回
        if (connected) {
            page = 1;//加载第一页
            loadPage(true);
        }
    }

    private boolean parseReadFlag() {
        Bundle bd = getIntent().getExtras();//获取意图值
        if (bd == null) return false;

        // Example: start(context, 0) gives readFlag 0 and the page proceeds, while an intent
        // without the extra gives -1 and onCreate calls finish().
        readFlag = bd.getInt("read", -1);
        return -1 != readFlag;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    //滚动停止的时候回调
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs only when the list comes to rest at SCROLL_STATE_IDLE; onScroll is left empty, so
        // nothing runs on each scroll frame.
        if (SCROLL_STATE_IDLE != scrollState) return;//如果不是空闲

        int firstPosition = view.getFirstVisiblePosition();//显示第一个item的位置
        int lastPosition = view.getLastVisiblePosition();
        // While position 0 is still visible, the method returns. This also means a list short
        // enough to fit on one screen never loads more from here.
        if (firstPosition <= 0) return;//第一个item的位置不大于0，不符合要求返回

        // Example: with getCount() at 21 the last index is 20, so a last visible position of 20 or
        // more counts as the end.
        if (lastPosition >= adapter.getCount() - 1) {//最后可见的位置已到达列表末尾
            loadMore();//加载更多数据
        }
    }


    //加载更多数据
    private void loadMore() {
        if (!adapter.isError()) return;//如果不是错误数据直接返回
        // The isLoading check, together with setLoading(true), keeps a second idle scroll from
        // issuing another request while one is pending.
        if (adapter.isLoading()) return;//如果是正在加载的直接返回
        adapter.setLoading(true);//设置标志位，正在加载
        loadPage(false);
    }

    public static void start(Context context, int read) {
        Bundle bd = new Bundle();
        bd.putInt("read", read);
        Intent noticeCommonIntent = new Intent(context, NoticeCityHeadActivity.class);
        // NEW_TASK lets callers start this page from a context that is not an Activity.
        noticeCommonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动页面
        noticeCommonIntent.putExtras(bd);
        context.startActivity(noticeCommonIntent);
    }


    /**
     * 请求第几页的数据
     */
    private void loadPage(boolean isCache) {
        // Builds the POST parameters: is_read from readFlag, p from page, and a fixed page size of
        // 20. isCache passes through unchanged; every first-page path passes true and loadMore
        // passes false.
        Map<String, String> params = new HashMap<>();
        params.put("is_read", readFlag + "");
        params.put("p", "" + page);
        params.put("pcount", "20");

        NoticeCityHeadRequest cryRequest = new NoticeCityHeadRequest(
                NoticeCityHeadActivity.this, Request.Method.POST, ApiEndpoints.noticeCityUrl, "data", params, isCache);
        cryRequest.execute();
    }

}
