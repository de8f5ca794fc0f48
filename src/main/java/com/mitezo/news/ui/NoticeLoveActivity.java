/*
 * Lists like notifications page by page, with pull-to-refresh, retry and loading more at the list
 * end. onCreate wires the refresh layout and list, then requests page one. Pull-to-refresh, retry
 * and empty-state clicks reset the shared page field to 1 before calling loadPage, and an idle
 * scroll at the end goes through loadMore. Requests are sent by NoticeLoveRequest with this
 * activity. LoveAdapter draws each Love item's user, date and a content line chosen by status and
 * by whether the liked comment is marked deleted.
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
import com.mitezo.news.data.model.message.CommentMsg;
import com.mitezo.news.data.model.message.Love;
import com.mitezo.news.data.model.message.User;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞通知
 */
public class NoticeLoveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Holds the delayed NoticeLoveRefreshTask that is queued when a pull-to-refresh starts
     * offline.
     */
    private WeakHandler mHandler = new WeakHandler();

    SwipeRefreshLayout refreshLayout;

    ListView listView;

    LoveAdapter adapter;

    /**
     * Sent as "p" by loadPage; every reload from the top resets it to 1.
     */
    int page = 1;

    private boolean checkNetworkOrRetry() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            // When offline, schedules a retry in 200 ms and returns false, so onRefresh sends no
            // request now.
            mHandler.postDelayed(new NoticeLoveRefreshTask(this), 200);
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

    private void initList() {
        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);//这边设置左边的箭头，
        setTitleMiddleText("点赞通知");
        setDividerHeight(R.dimen.one_dp);

        // Must exist before fetchFirstPage runs, because showErrorState reads adapter.getSize().
        adapter = new LoveAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new NoticeLoveItemClickListener(this));
    }

    //加载更多
    private void loadMore() {
        if (!adapter.isError()) return;
        // A pending request blocks another until the loading flag is cleared; setLoading(true)
        // marks this one as pending.
        if (adapter.isLoading()) return;
        adapter.setLoading(true);
        loadPage(false);
    }


    //滚动时，回调
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    //滚动时停止的调用方法
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only once scrolling settles at SCROLL_STATE_IDLE.
        if (SCROLL_STATE_IDLE != scrollState) return;

        int firstPosition = view.getFirstVisiblePosition();//第一个可见数据的位置
        int lastPosition = view.getLastVisiblePosition();//最后一个数据的位置
        // While still at the top, nothing loads. This also means a list that fits on one screen
        // never pages from here.
        if (firstPosition <= 0) return;

        // Example: with getCount() at 21, index 20 is the last, so a last visible position of 20
        // or more calls loadMore.
        if (lastPosition >= adapter.getCount() - 1) {//如果最后可见的位置已到达列表末尾
            //再次加载数据
            loadMore();
        }
    }

    //加载第一页的数据
    private void fetchFirstPage() {
        // Offline on open: shows a toast and the error state, and the error view appears because
        // the adapter is still empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.errstr_no_net);
            showErrorState();
            return;
        }

        showLoadingState();
        loadPage(true);
    }

    @Override
    public void onRetryClick() {
        // When online, resets to page 1 under the loading state. When offline, it only shows a
        // toast.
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

    //列表没有数据时才展示错误状态
    @Override
    public void showErrorState() {
        // Existing rows stay visible when a load fails; only an empty list switches to the error
        // view.
        if (adapter.getSize() > 0) return;
        super.showErrorState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_common);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.list);

        // Order matters: refresh wiring first, then the list and adapter, then the first request,
        // which may need the adapter.
        initRefresh();
        initList();
        fetchFirstPage();
    }

    @Override
    protected void onDestroy() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        listView = null;
        super.onDestroy();
    }

    //下拉刷新时候的方法 重新加载数据
    @Override
    public void onRefresh() {
        // Going offline here shows no toast; a retry is queued instead.
        boolean connected = checkNetworkOrRetry();
        if (connected) {
            page = 1;
            loadPage(true);
        }
    }

    public static void start(Context context) {
        Intent noticeCommonIntent = new Intent(context, NoticeLoveActivity.class);
        // NEW_TASK allows starting this page from a context that is not an Activity.
        noticeCommonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动页面
        context.startActivity(noticeCommonIntent);
    }


    /**
     * 点赞通知列表请求的adapter
     */
    class LoveAdapter extends LoadMoreAdapter<Love> {

        LayoutInflater inflater;

        public LoveAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            final LoveViewHolder holder;

            if (convertView != null && convertView.getTag() != null) {
                holder = (LoveViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_notice_love, parent, false);
                holder = new LoveViewHolder(convertView);
                convertView.setTag(holder);
            }

            Love love = items.get(position);
            // With no user, the avatar, name and level calls are skipped.
            User user = love.user;
            if (user != null) {
                ImageLoader.loadCircleSized(context, user.image, holder.avatarView, R.drawable.default_icon_user);
                holder.nameView.setText(love.user.name);
                holder.levelView.setText(love.user.level);
            }

            holder.dateView.setText(love.date);

            //判断评论是否标为删除
            CommentMsg comment = love.comment;
            // Status 2 gives "赞了你的帖子：". It is followed by comment.msg when the comment is marked
            // deleted (del == 1), and by content.content otherwise. Status 4 and every other
            // status use content.content in both cases, with the comment or article prefix
            // respectively.
            if (comment != null && comment.del == 1) {//评论标记删除
                int status = love.status;
                if (status == 2) {
                    holder.contentView.setText("赞了你的帖子：" + love.comment.msg);
                } else if (status == 4) {
                    holder.contentView.setText("赞了你的评论：" + love.content.content);
                } else {
                    holder.contentView.setText("赞了你的文章：" + love.content.content);
                }
            } else {
                int status = love.status;
                if (status == 2) {
                    holder.contentView.setText("赞了你的帖子：" + love.content.content);
                } else if (status == 4) {
                    holder.contentView.setText("赞了你的评论：" + love.content.content);
                } else {
                    holder.contentView.setText("赞了你的文章：" + love.content.content);
                }
            }
            // The avatar listener is rebound on each bind, so a recycled row's avatar click acts
            // on the current Love item.
            holder.avatarView.setOnClickListener(new PersonalPageClickListener(this, love));
            return convertView;
        }

        /**
         * Row views are found once per inflated row and kept as the row's tag.
         */
        class LoveViewHolder {

            ImageView avatarView;//头像

            TextView nameView;//名字

            TextView levelView;//级别

            TextView dateView;//日期

            TextView contentView;//内容

            public LoveViewHolder(View theView) {
                avatarView = (ImageView) theView.findViewById(R.id.notice_avatar);
                nameView = (TextView) theView.findViewById(R.id.notice_name);
                levelView = (TextView) theView.findViewById(R.id.notice_level);
                // Here notice_extra shows the date and notice_info the content;
                // NoticeCommentActivity maps these ids the other way round.
                dateView = (TextView) theView.findViewById(R.id.notice_extra);
                contentView = (TextView) theView.findViewById(R.id.notice_info);
            }
        }
    }



    /**
     * 请求第几页的点赞通知
     */
    private void loadPage(boolean isCache) {
        // Sends p from page and a fixed page size of 20 by POST through NoticeLoveRequest. isCache
        // is true on first-page paths and false from loadMore.
        Map<String, String> params = new HashMap<>();
        params.put("p", "" + page);
        params.put("pcount", "20");

        NoticeLoveRequest cryRequest = new NoticeLoveRequest(
                NoticeLoveActivity.this, Request.Method.POST, ApiEndpoints.noticeLoveUrl, "data", params, isCache);
        cryRequest.execute();

    }
}
