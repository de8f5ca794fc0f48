/*
 * Shows a paged, pull-to-refresh list of recommended posts whose rows can hold video players.
 * requestPosters builds a HotPosterRequest for the current page and tells it whether this is a
 * refresh. onRefresh and a new-post event first reset page to 1, and loadMoreIfNeeded asks for
 * further pages while the loading flag blocks overlapping requests. The onEvent handlers keep the
 * adapter in step with likes, favorites and deletions, and players are released on pause, on a
 * back press the player does not consume, and when a playing row detaches.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;

import cn.jzvd.Jzvd;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.DeletePosterEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.event.SendPostSuccess;
import com.mitezo.news.ui.adapter.PostListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class HotPosterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private WeakHandler mHandler = new WeakHandler();
    PostListAdapter adapter;
    /**
     * Guards loadMoreIfNeeded so only one page request runs at a time.
     */
    boolean loading = false;
    /**
     * Page number sent with each request; onRefresh and onEvent(SendPostSuccess) set it back to 1,
     * and this class never increments it.
     */
    int page = 1;
    /**
     * Share id whose like result may be toasted; onEvent(PosterRecommendEvent) compares each event
     * against it and then resets it to the empty string.
     */
    String pendingShareId = "";
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    // Returns whether the network is available; if not, reports the failure shortly afterwards.
    private boolean checkNetworkOrRetry() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            // The failure is reported 200 ms later through HotPosterFailTask, while the caller
            // gets false at once and sends no request.
            mHandler.postDelayed(new HotPosterFailTask(this), 200L);
        }
        return connected;
    }

    private void initRefresh() {
        // With no refresh view in the layout, pull-to-refresh is simply left unset.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    private void initList() {
        setTitleMiddleText("热帖推荐");
        setTitleLeftIcon(R.drawable.ic_back);
        setDividerHeight(R.color.pages_divider_color);
        adapter = new PostListAdapter(this);
        // Starts in load-more state 2; loadMoreIfNeeded acts only once the state becomes 1.
        adapter.setLoadMoreState(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HotPosterScrollListener(this));
        adapter.setActionListener(new HotPosterItemListener(this));
        // VideoDetachListener stops the current player when its row leaves the window, unless that
        // player is fullscreen.
        recyclerView.addOnChildAttachStateChangeListener(new VideoDetachListener(this));
    }

    /**
     * Loads the next page (without the refresh flag) when the adapter reports state 1 and no page
     * request is running.
     */
    final void loadMoreIfNeeded() {
        if (adapter.getLoadMoreState() == 1 && !loading) {
            loading = true;
            requestPosters(false);
        }
    }

    /**
     * onRetryClick and onEmptyClick both come back here. Without network it shows the error state;
     * otherwise it requests the current page as a refresh without resetting page.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_unavailable);
            showErrorState();
            return;
        }
        showContentState();
        requestPosters(true);
    }

    @Override
    public void onRetryClick() {
        loadData();
    }

    @Override
    public void onEmptyClick() {
        loadData();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() handling back (such as leaving full screen) takes precedence over closing the
        // activity.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up before initRefresh and initList use them, and loadData comes last so
        // the adapter exists before the first request is sent.
        setContentView(R.layout.activity_hot_poster);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout_hot);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_hot);
        initRefresh();
        initList();
        loadData();
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    public void onEvent(SendCommentEvent sendCommentEvent) {
        // The loading indicator is hidden even while paused, but the toasts and the reload happen
        // only while resumed.
        hideLoading();
        if (resumed) {
            if (sendCommentEvent.code == SendCommentEvent.SEND_SUCCESS) {
                if (ResultCode.fromCode(this, sendCommentEvent.result.code) == ResultCode.SUCCESS) {
                    // On success the server's msg takes precedence over the default text, and
                    // onRefresh then reloads from page 1; a failed result shows its own message or
                    // the generic failure text.
                    String msg = ((CommentResult) sendCommentEvent.result.data).msg;
                    Toast.makeText(this, TextUtils.isEmpty(msg) ? getString(R.string.comment_success) : msg, Toast.LENGTH_SHORT).show();
                    onRefresh();
                } else if (!TextUtils.isEmpty(sendCommentEvent.result.message)) {
                    Toast.makeText(this, sendCommentEvent.result.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.comment_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.comment_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            requestPosters(true);
        }
    }

    private void requestPosters(boolean refresh) {
        // Asks for 20 posts per page, with both values sent as string parameters of a POST request
        // to circleListPushUrl.
        Map hashMap = new HashMap();
        hashMap.put("page", page + "");
        hashMap.put("pcount", "20");
        HotPosterRequest hotPosterRequest = new HotPosterRequest(this, Request.Method.POST, ApiEndpoints.circleListPushUrl, "data", hashMap, refresh);
        hotPosterRequest.execute();
    }

    public void onEvent(SendPostSuccess sendPostSuccess) {
        // A newly published post reloads from page 1 without checking the network first.
        page = 1;
        requestPosters(true);
    }

    public void onEvent(PosterRecommendEvent posterRecommendEvent) {
        // With code 0 the server result is read. SUCCESS marks the post liked even when it is not
        // the pending one, but toasts appear only for the pending share id. Example: with
        // pendingShareId "12", a successful event for "34" marks row 34 liked silently;
        // pendingShareId then becomes "", so a later event for "12" shows nothing.
        int i = posterRecommendEvent.code;
        if (i == 0) {
            if (ResultCode.fromCode(this, posterRecommendEvent.result.code) == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(posterRecommendEvent.shareId)) {
                    adapter.markLiked(posterRecommendEvent.shareId);
                }
                if (TextUtils.isEmpty(posterRecommendEvent.message)) {
                    posterRecommendEvent.message = "点赞成功";
                }
                if (pendingShareId.equals(posterRecommendEvent.shareId)) {
                    showToast(posterRecommendEvent.message);
                }
            } else if (pendingShareId.equals(posterRecommendEvent.shareId)) {
                showToastRes(R.string.recommend_failed);
            }
        } else if (posterRecommendEvent.result == null || TextUtils.isEmpty(posterRecommendEvent.result.message)) {
            if (pendingShareId.equals(posterRecommendEvent.shareId)) {
                showToastRes(R.string.recommend_failed);
            }
        } else if (pendingShareId.equals(posterRecommendEvent.shareId)) {
            showToast(posterRecommendEvent.result.message);
        }
        pendingShareId = "";
    }

    public void onEvent(AddCollectEvent addCollectEvent) {
        // Favorite state changes only for code 0 with a SUCCESS result, and removal follows the
        // same rule; anything else leaves the row untouched without a message.
        int i = addCollectEvent.code;
        if (i == 0) {
            if (ResultCode.fromCode(this, addCollectEvent.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(true, addCollectEvent.id);
            }
        }
    }

    public void onEvent(DelCollectEvent delCollectEvent) {
        int i = delCollectEvent.code;
        if (i == 0) {
            if (ResultCode.fromCode(this, delCollectEvent.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(false, delCollectEvent.id);
            }
        }
    }

    public void onEvent(DeletePosterEvent deletePosterEvent) {
        int i = deletePosterEvent.id;
        // An id of 0 is ignored; any other id is removed from the adapter.
        if (i != 0) {
            adapter.removePostById(i);
        }
    }
}
