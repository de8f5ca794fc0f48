/*
 * Shows a paged list of comments for one category and lets the user reply to a comment.
 * newInstance stores the category id under "ext_cate_id", and readArguments copies it into cateId
 * when the view is created. Pull-to-refresh, the title bar's right button and the first lazy load
 * reset page to 1 and call loadPage(true), while scrolling to the end calls loadMoreIfAtEnd for
 * the next page; every path ends in loadComments building a CommentListRequest. A SendCommentEvent
 * reports a posted reply, and a successful one triggers a refresh.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.adapter.CommentAdapter;
import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentListFragment extends BaseFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    RelativeLayout emptyView;

    CommentAdapter adapter;

    /**
     * Category id read from the arguments and sent as "cid" with each comment request.
     */
    private long cateId;

    private WeakHandler handler = new WeakHandler();

    private CommentDialog commentDialog;

    /**
     * Page sent in the next request; each refresh path resets it to 1 before loading.
     */
    int page = 1;

    /**
     * Last argument that showCommentDialog passes to setupReplyWithMention.
     */
    private int mentionType;

    /**
     * When 1, tapping a comment opens the reply dialog without checking login.
     */
    private int commentMode;

    /**
     * Stores the value as mentionType, which showCommentDialog hands to the reply dialog.
     */
    public void setCreateUid(int mentionType) {
        this.mentionType = mentionType;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // readArguments runs here, before any load, so cateId is set before loadComments reads it;
        // getArguments() must return a Bundle, which newInstance provides.
        readArguments();
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_zhibo_chat, container, false);
    }

    private boolean checkNetworkOrRetry() {
        // Returns whether the network is up; when it is not, CommentErrorRunnable is posted 200 ms
        // later.
        boolean available = NetworkUtils.isNetworkAvailable(activity);
        if (!available) {
            handler.postDelayed(new CommentErrorRunnable(this), 200L);
        }
        return available;
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void loadMoreIfAtEnd() {
        // Loads more only while the adapter has more pages and no load is running;
        // setLoading(true) first stops a second scroll from sending a duplicate request.
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadPage(false);
        }
    }

    private void readArguments() {
        cateId = getArguments().getLong("ext_cate_id");
    }

    @Override
    protected boolean shouldAttachTitleBar() {
        return false;
    }

    @Override
    public void onTitleBarRightClick() {
        // Offline, only a toast appears and the comments already shown are kept.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showContent();
            loadPage(true);
        } else {
            showToast(R.string.network_unavailable);
        }
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        listView = (ListView) contentView.findViewById(R.id.list);
        emptyView = (RelativeLayout) contentView.findViewById(R.id.vg_empty);
        setupRefresh();
        showContent();
        adapter = new CommentAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        // Online with no comments: load page 1. Online with comments: start the spinner and run
        // DelayedReloadTask after the medium animation time. Offline: the error view appears only
        // on an empty list.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getSize() <= 0) {
                showContent();
                page = 1;
                loadPage(true);
            } else {
                refreshLayout.setRefreshing(true);
                handler.postDelayed(
                        new DelayedReloadTask(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getSize() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void showError() {
        // The error view appears only on an empty list, so a failed reload leaves existing
        // comments on screen.
        if (adapter.getSize() <= 0) {
            super.showError();
        }
    }

    @Override
    public void hideLoading() {
        // The empty placeholder is hidden whenever loading ends, before the base class hides its
        // own loading view.
        emptyView.setVisibility(View.GONE);
        super.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Stops the spinner and drops the event subscription made in createContentView.
        refreshLayout.setRefreshing(false);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    public void onEvent(SendCommentEvent event) {
        ((BaseActivity) activity).hideLoading();
        // The activity's loading view is hidden before the isResumed check, so it goes away even
        // when this fragment is paused and shows no toast.
        if (!isResumed()) return;
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            // A success code shows the server's msg, or comment_success when it is empty, then
            // onRefresh reloads page 1 so the new comment appears; any other code shows the
            // result's message if present, else comment_failed.
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                String msg = ((CommentResult) event.result.data).msg;
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.comment_success);
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                onRefresh();
            } else if (!TextUtils.isEmpty(event.result.message)) {
                Toast.makeText(activity, event.result.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.comment_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.comment_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Comment comment = adapter.getItem(position);
        if (comment != null) {
            // When commentMode is 1 or the user is logged in, the dialog opens at once; otherwise
            // LoginActivity runs first with a CommentLoginCallback that holds this comment.
            if (commentMode == 1
                    || LoginManager.getInstance(activity).isLoggedIn()) {
                showCommentDialog(comment);
            } else {
                LoginActivity.startWithCallback(activity, new CommentLoginCallback(this, comment));
            }
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            loadPage(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling stops. A first visible position above 0 keeps a list that never
        // scrolled from loading, and a last visible position at count - 1 means the end is on
        // screen; for example, a count of 15 with rows 6 to 14 visible calls loadMoreIfAtEnd.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0 &&
                    view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMoreIfAtEnd();
            }
        }
    }

    private void loadPage(boolean showLoading) {
        // Asks for 15 comments per page and always sends the current page rather than the page-1
        // override.
        loadComments(showLoading, false, 15L);
    }

    private void loadComments(boolean showLoading, boolean resetPageSize, long pcount) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cateId + "");
        // With resetPageSize true, page "1" is sent whatever page holds. Example: page 3 with
        // false sends cid, page "3" and pcount "15".
        if (resetPageSize) {
            params.put("page", "1");
        } else {
            params.put("page", page + "");
        }
        params.put("pcount", pcount + "");
        CommentListRequest commentListRequest = new CommentListRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.commentListUrl,
                "",
                params,
                resetPageSize,
                showLoading
        );
        commentListRequest.execute();
    }

    public static CommentListFragment newInstance(long cateId) {
        Bundle args = new Bundle();
        args.putLong("ext_cate_id", cateId);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void showCommentDialog(Comment comment) {
        // The dialog is built on first use and then reused; each click only resets its reply
        // target before showing it.
        if (commentDialog == null) {
            commentDialog = CommentDialog.create((BaseActivity) activity);
        }
        commentDialog.setupReplyWithMention(cateId, comment.id,
                comment.user.name, 0, mentionType);
        commentDialog.show();
    }

    public void setCommentTourist(int commentMode) {
        this.commentMode = commentMode;
    }
}
