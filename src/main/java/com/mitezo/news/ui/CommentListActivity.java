package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.CommentAdapter;
import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表：下拉刷新、滚动加载更多，点击评论回复
 */
public class CommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    SwipeRefreshLayout swipeRefresh;

    ListView listView;

    View emptyView;

    CommentAdapter adapter;

    /**
     * 1-based page number sent as "page"; a full reload sets it back to 1 first.
     */
    int page = 1;

    private WeakHandler handler = new WeakHandler();

    private CommentDialog commentDialog;

    /**
     * 评论所属内容的id
     */
    private long cid;

    /**
     * 评论所属内容的类型，1为帖子
     */
    private int type;

    /**
     * 内容作者的uid
     */
    private String createUid;

    /**
     * 1 lets a visitor reply without logging in.
     */
    private int commentTourist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.list);
        emptyView = findViewById(R.id.vg_empty);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        cid = extras.getLong("cid");
        type = extras.getInt("type");
        createUid = extras.getString("create_uid");
        commentTourist = extras.getInt("comment_tourist");

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("评论");
        setDividerHeight(R.dimen.one_dp);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        EventBusHelper.register(this);
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private void loadFirstPage() {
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
        loadFirstPage();
    }

    @Override
    public void onEmptyClick() {
        loadFirstPage();
    }

    //列表没有数据时才展示错误状态
    @Override
    public void showErrorState() {
        if (adapter != null && adapter.getSize() > 0) return;
        super.showErrorState();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            loadPage(true);
        } else {
            // Offline: the warning and the reset of both busy states run a moment later.
            handler.postDelayed(new CommentRefreshTask(this), 200L);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) return;
        // The footer row is there only while more pages may follow.
        if (view.getLastVisiblePosition() >= adapter.getCount() - 1
                && adapter.getCount() > adapter.getSize() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadPage(false);
        }
    }

    /**
     * @param reset true replaces the list with page 1, false appends the next page
     */
    private void loadPage(boolean reset) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid + "");
        params.put("page", page + "");
        params.put("pcount", "20");
        params.put("type", type + "");
        new CommentListRequest(this, Request.Method.POST, ApiEndpoints.commentListUrl, "", params, false, reset).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Comment comment = adapter.getItem(position);
        if (comment == null) return;
        if (commentTourist == 1 || LoginManager.getInstance(this).isLoggedIn()) {
            showCommentDialog(comment);
        } else {
            LoginActivity.startWithCallback(this, new CommentLoginCallback(this, comment));
        }
    }

    /**
     * 回复某条评论
     */
    void showCommentDialog(Comment comment) {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }
        int ownerUid = TextUtils.isEmpty(createUid) || !TextUtils.isDigitsOnly(createUid) ? -1 : Integer.parseInt(createUid);
        commentDialog.setupReplyWithMention(cid, comment.id, comment.user.name, type, ownerUid);
        commentDialog.show();
    }

    /**
     * 评论发送成功后刷新列表
     */
    public void onEvent(SendCommentEvent event) {
        hideLoading();
        if (!resumed) return;
        if (event.code == SendCommentEvent.SEND_SUCCESS
                && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
            String msg = ((CommentResult) event.result.data).msg;
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.comment_success) : msg);
            onRefresh();
        } else if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
            showToast(event.result.message);
        } else {
            showToastRes(R.string.comment_failed);
        }
    }

    public static void start(Context context, long cid, int type, String createUid, int commentTourist) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("create_uid", createUid);
        intent.putExtra("comment_tourist", commentTourist);
        context.startActivity(intent);
    }
}
