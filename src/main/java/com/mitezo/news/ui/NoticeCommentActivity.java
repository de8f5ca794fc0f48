/*
 * Lists comment notifications page by page, with pull-to-refresh, retry and loading more at the
 * list end. onCreate finds the views, wires refresh and the list, then loads page one.
 * Pull-to-refresh, retry and empty-state clicks reset the shared page field to 1, and an idle
 * scroll at the end goes through loadMore. loadPage builds the POST parameters and hands them to
 * NoticeCommentRequest along with this activity. CommentAdapter draws each CommentDetail: avatar,
 * name, optional level, gender badge, and a content line whose prefix and text depend on the
 * detail's status and whether its comment is marked deleted.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.mitezo.news.util.SpanUtil;
import com.mitezo.news.data.model.message.CommentDetail;
import com.mitezo.news.data.model.message.CommentMsg;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论通知
 */
public class NoticeCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * Carries the delayed NoticeCommentRefreshRunnable that is posted when a pull-to-refresh
     * starts offline.
     */
    private WeakHandler mHandler = new WeakHandler();

    SwipeRefreshLayout refreshLayout;

    ListView listView;

    CommentAdapter adapter;

    /**
     * Sent as "p" by loadPage; each reload from the top of the list sets it to 1 first.
     */
    int page = 1;

    private boolean checkNetworkOrRetry() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            // When offline, queues a retry 200 ms later and returns false, so onRefresh sends
            // nothing now.
            mHandler.postDelayed(new NoticeCommentRefreshRunnable(this), 200);
        }
        return connected;
    }

    private void initRefresh() {
        // When the layout has no R.id.refresh view, refresh wiring is skipped and setup continues.
        if (refreshLayout == null) return;

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    //初始化列表
    private void initList() {
        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);//设置左边的箭头
        setTitleMiddleText("评论通知");
        setDividerHeight(R.dimen.one_dp);

        // Created before fetchFirstPage runs, because showErrorState reads adapter.getSize().
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new NoticeCommentItemClickListener(this));
    }

    //加载更多
    private void loadMore() {
        if (!adapter.isError()) return;
        // Blocks a second request while one from an earlier idle scroll is still pending;
        // setLoading(true) marks this one as pending.
        if (adapter.isLoading()) return;
        adapter.setLoading(true);
        loadPage(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }


    //滚动状态改变时调用方法
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checks only when scrolling settles at SCROLL_STATE_IDLE.
        if (SCROLL_STATE_IDLE != scrollState) return;

        int firstPosition = view.getFirstVisiblePosition();
        int lastPosition = view.getLastVisiblePosition();
        // Returns while the first row is still visible, so a list that fits on one screen never
        // loads more from here.
        if (firstPosition <= 0) return;

        // End test: with getCount() at 21 the last index is 20, so a last visible position of 20
        // or more triggers loadMore.
        if (lastPosition >= adapter.getCount() - 1) {
            //再次加载数据
            loadMore();
        }
    }

    private void fetchFirstPage() {
        // Offline at start: shows a toast and the error state, and the error view appears because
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
        // When online, goes back to page 1 with the loading state shown. When offline, only a
        // toast appears and nothing else changes.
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
        // Keeps rows already on screen when a later request fails; the error view only replaces an
        // empty list.
        if (adapter.getSize() > 0) return;
        super.showErrorState();
    }


    //初始化页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notice_common);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.list);

        // initList must run before fetchFirstPage, which may call showErrorState and so needs the
        // adapter.
        initRefresh();
        initList();
        fetchFirstPage();
    }

    //页面销毁时停止刷新
    @Override
    protected void onDestroy() {
        // Stops any running refresh spinner before the activity goes away.
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        listView = null;
        super.onDestroy();
    }

    //下拉刷新的时候回调
    @Override
    public void onRefresh() {
        // Going offline here shows no toast; checkNetworkOrRetry queues a retry instead.
        boolean connected = checkNetworkOrRetry();
        if (connected) {
            page = 1;
            loadPage(true);
        }
    }

    public static void start(Context context) {
        Intent noticeCommonIntent = new Intent(context, NoticeCommentActivity.class);
        // NEW_TASK lets this page be started from a context that is not an Activity.
        noticeCommonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动页面
        context.startActivity(noticeCommonIntent);
    }


    /**
     * 评论通知请求的adapter
     */
    class CommentAdapter extends LoadMoreAdapter<CommentDetail> {

        LayoutInflater inflater;
        /**
         * There are three prefixes, one each for status values 3, 2 and 1. Each is passed to
         * SpanUtil.highlightText together with the full line and the colour 0xFF333333.
         */
        private final String replyPrefix = "回复了你的评论：";
        private final String postCommentPrefix = "评论了你的帖子：";
        private final String articleCommentPrefix = "评论了你的文章：";

        public CommentAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            final CommentViewHolder holder;

            // Rows without a holder tag are re-inflated, so the cast only meets tags set by this
            // adapter.
            if (convertView != null && convertView.getTag() != null) {
                holder = (CommentViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_notice_comment, parent, false);
                holder = new CommentViewHolder(convertView);
                convertView.setTag(holder);
            }

            CommentDetail detail = items.get(position);
            ImageLoader.loadCircleSized(context, detail.user.image, holder.avatarView, R.drawable.default_icon_user);
            holder.nameView.setText(detail.user.name);//名字
            // An empty or null level hides the badge. The badge is set back to VISIBLE otherwise,
            // because a recycled row may have hidden it.
            if (TextUtils.isEmpty(detail.user.level)) {
                holder.levelView.setVisibility(View.GONE);
            } else {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.levelView.setText(detail.user.level);
            }
            holder.dateView.setText(detail.date);//消息的发布时间
            // The literal-first equals means a null gender falls through to the hidden branch
            // without an exception; any value other than "f" or "m" also hides the icon.
            if ("f".equals(detail.user.gender)) {//判断是否为女
                holder.genderView.setVisibility(View.VISIBLE);
                holder.genderView.setImageResource(R.drawable.icon_gender_female_3x);
                holder.genderView.setBackgroundResource(R.drawable.bg_gender_female);
            } else if ("m".equals(detail.user.gender)) {//如果不是女，是否是男
                holder.genderView.setVisibility(View.VISIBLE);
                holder.genderView.setImageResource(R.drawable.icon_gender_male_3x);
                holder.genderView.setBackgroundResource(R.drawable.bg_gender_male);
            } else {
                holder.genderView.setVisibility(View.GONE);
            }

            //判断这条评论是否标为删除
            CommentMsg comment = detail.comment;
            // A deleted comment (del == 1) puts comment.msg after whichever prefix the status
            // picks. Example: status 2 with msg "ok" gives "评论了你的帖子：ok", with the prefix passed
            // for highlighting.
            if (comment != null && comment.del == 1) {//如果标为删除的话
                int status = detail.status;
                if (status == 3) {//评论状态是3
                    holder.contentView.setText(SpanUtil.highlightText(replyPrefix + detail.comment.msg, replyPrefix, 0xFF333333));
                } else if (status == 2) {
                    holder.contentView.setText(SpanUtil.highlightText(postCommentPrefix + detail.comment.msg, postCommentPrefix, 0xFF333333));
                } else if (status == 1) {
                    holder.contentView.setText(SpanUtil.highlightText(articleCommentPrefix + detail.comment.msg, articleCommentPrefix, 0xFF333333));
                }
            } else {//没有标为删除
                // Not deleted: status 3 shows comment.msg, status 2 shows content.content and
                // status 1 shows content.title. Each is replaced by "" when its source object is
                // null.
                int status = detail.status;
                if (status == 3) {
                    holder.contentView.setText(SpanUtil.highlightText(replyPrefix + (comment != null ? comment.msg : ""), replyPrefix, 0xFF333333));
                } else if (status == 2) {
                    holder.contentView.setText(SpanUtil.highlightText(postCommentPrefix + (detail.content != null ? detail.content.content : ""), postCommentPrefix, 0xFF333333));
                } else if (status == 1) {
                    holder.contentView.setText(SpanUtil.highlightText(articleCommentPrefix + (detail.content != null ? detail.content.title : ""), articleCommentPrefix, 0xFF333333));
                }
            }
            // The content and user-area listeners are rebound on every bind, so a recycled row
            // acts on the current detail.
            holder.contentView.setOnClickListener(new NoticeCommentContentClickListener(this, detail));
            holder.msgView.setText(detail.msg);//评论的信息
            holder.userClickView.setOnClickListener(new NoticeCommentClickListener(this, detail));//注册点击事件

            return convertView;
        }

        /**
         * Holds the row's views, which are looked up once per inflated row and kept as the row's
         * tag.
         */
        class CommentViewHolder {

            ImageView avatarView;//头像

            TextView nameView;

            TextView levelView;

            ImageView genderView;//性别

            TextView dateView;//日期

            TextView userClickView;//用户点击

            TextView contentView;//评论的内容

            TextView msgView;//消息

            public CommentViewHolder(View theView) {
                avatarView = (ImageView) theView.findViewById(R.id.notice_avatar);
                nameView = (TextView) theView.findViewById(R.id.notice_name);
                levelView = (TextView) theView.findViewById(R.id.notice_level);
                dateView = (TextView) theView.findViewById(R.id.notice_info);
                // Despite its name, this is the notice_extra view, the one that getItemView binds
                // to NoticeCommentClickListener.
                userClickView = (TextView) theView.findViewById(R.id.notice_extra);
                contentView = (TextView) theView.findViewById(R.id.nc_content);
                msgView = (TextView) theView.findViewById(R.id.nc_msg);
                genderView = (ImageView) theView.findViewById(R.id.nc_gender);
            }
        }
    }


    /**
     * 请求第几页的评论通知
     */
    private void loadPage(boolean isCache) {
        // The parameters are p from page and a fixed page size of 20; unlike the city-head page,
        // there is no read filter. isCache is true on every first-page path and false from
        // loadMore.
        Map<String, String> params = new HashMap<>();
        params.put("p", "" + page);
        params.put("pcount", "20");

        NoticeCommentRequest nmRequest = new NoticeCommentRequest(
                NoticeCommentActivity.this, Request.Method.POST, ApiEndpoints.noticeCommentUrl, "data", params, isCache);
        nmRequest.execute();

    }


}
