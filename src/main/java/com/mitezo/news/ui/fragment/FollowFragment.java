/*
 * Lists posts from followed users in a RecyclerView backed by a PostListAdapter and keeps that
 * list in step with login and EventBus events. loadPosts sends a FollowFeedRequest, which calls
 * back into this fragment to advance page, clear isLoading and fill the adapter. Setting page back
 * to 1 before a refreshing load restarts paging. The fragment registers with EventBusHelper when
 * its content view is created and unregisters in onDestroyView. Like, delete and favourite results
 * arrive as onEvent calls and update single posts in the adapter.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.DeletePosterEvent;
import com.mitezo.news.event.LoginSuccessEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;
import com.mitezo.news.ui.view.DialogBuilderHolder;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows posts of the users the current user follows
 */
public class FollowFragment extends BaseFragment {
    RecyclerView recyclerView;
    PostListAdapter adapter;
    /**
     * Next page to request: it starts at 1, is set back to 1 before each refresh and is advanced
     * by FollowFeedRequest on success.
     */
    int page = 1;
    private com.badoo.mobile.util.WeakHandler listHolder = new com.badoo.mobile.util.WeakHandler();
    /**
     * True while a load-more request is pending; loadMore sets it and FollowFeedRequest clears it.
     */
    boolean isLoading = false;
    /**
     * Id of the post whose like result should be shown here: only like events for this id show a
     * toast.
     */
    String shareId = "";

    public static FollowFragment newInstance() {
        Bundle bundle = new Bundle();
        FollowFragment followFragment = new FollowFragment();
        followFragment.setArguments(bundle);
        return followFragment;
    }

    /**
     * Loads only when the adapter reports state 1 (more pages) and no load is pending, so repeated
     * scrolling sends one request at a time.
     */
    final void loadMore() {
        if (this.adapter.getLoadMoreState() == 1 && !this.isLoading) {
            this.isLoading = true;
            loadPosts(false);
        }
    }

    @Override
    public void onTitleBarTitleClick() {
        // When logged in, a title tap refreshes from page 1; otherwise the login screen opens with
        // a callback that does the same refresh after success.
        if (LoginManager.getInstance(activity).isLoggedIn()) {
            this.page = 1;
            loadPosts(true);
            return;
        }

        LoginActivity.startWithCallback(this.activity, new LoginRefreshCallback(FollowFragment.this));
    }

    @Override
    protected DialogBuilderHolder.DialogBuilder createStatusBuilder() {
        DialogBuilderHolder.DialogBuilder dialogBuilder = new DialogBuilderHolder.DialogBuilder(getActivity());
        dialogBuilder.setText("您还没有关注任何人，快去关注吧~");
        return dialogBuilder;
    }

    @Override
    public void initViews() {
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter must already exist from onCreate, because initViews attaches it and sets its
        // listener before the first load.
        this.recyclerView.setAdapter(adapter);
        this.adapter.setActionListener(new FollowFeedActionListener(this));
        this.recyclerView.addOnScrollListener(new PosterScrollListener(FollowFragment.this));
        this.recyclerView.addOnChildAttachStateChangeListener(new VideoAttachListener(FollowFragment.this));
        showContent();
        loadPosts(true);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new PostListAdapter(this.activity);
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    //接收登录成功事件
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        showContent();
        onRefresh();
    }

    public void onRefresh() {
        // The refresh is skipped when the fragment is detached or there is no network, and page is
        // then left unchanged.
        if (this.activity != null && NetworkUtils.isNetworkAvailable(this.activity)) {
            this.page = 1;
            loadPosts(true);
        }
    }

    //判断是否点赞推荐是否成功
    public void onEvent(PosterRecommendEvent posterRecommendEvent) {
        // A successful like marks the post liked even when another screen started it, and a
        // missing message falls back to a default success text. Toasts appear only when the
        // event's shareId matches this fragment's shareId.
        if (posterRecommendEvent.code == PosterRecommendEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(getContext(), posterRecommendEvent.result.code) == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(posterRecommendEvent.shareId)) {
                    this.adapter.markLiked(posterRecommendEvent.shareId);
                }
                if (TextUtils.isEmpty(posterRecommendEvent.message)) {
                    posterRecommendEvent.message = "点赞成功";
                }
                if (this.shareId.equals(posterRecommendEvent.shareId)) {
                    showToast(posterRecommendEvent.message);
                }
            } else if (this.shareId.equals(posterRecommendEvent.shareId)) {
                showToast(R.string.msg_recommend_failed);
            }
        } else if (posterRecommendEvent.result == null || TextUtils.isEmpty(posterRecommendEvent.result.message)) {
            if (this.shareId.equals(posterRecommendEvent.shareId)) {
                showToast(R.string.msg_recommend_failed);
            }
        } else if (this.shareId.equals(posterRecommendEvent.shareId)) {
            showToast(posterRecommendEvent.result.message);
        }
        // shareId is cleared after every like event, so a later event for the same post shows no
        // toast.
        this.shareId = "";
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        EventBusHelper.register(this);
        return layoutInflater.inflate(R.layout.fragment_follow, viewGroup, false);
    }

    void loadPosts(boolean refresh) {
        // Nothing loads while logged out; the login callbacks start the load after sign-in.
        if (!LoginManager.getInstance(this.activity).isLoggedIn()) {
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("page", this.page + "");
        // Must match the threshold of 10 that FollowFeedRequest uses to detect the last page.
        hashMap.put("pcount", "10");
        new FollowFeedRequest(FollowFragment.this, Request.Method.POST, ApiEndpoints.circleFollowUrl, "data", hashMap, refresh).execute();
    }

    public void onEvent(DeletePosterEvent deletePosterEvent) {
        // An id of 0 is treated as no post, so nothing is removed.
        if (deletePosterEvent.id != 0) {
            this.adapter.removePostById(deletePosterEvent.id);
        }
    }

    public void onEvent(AddCollectEvent addCollectEvent) {
        // Only a successful add with a success result code marks the post as a favourite; result
        // is read whenever the code is ADD_SUCCESS.
        if (addCollectEvent.code == AddCollectEvent.ADD_SUCCESS && ResultCode.fromCode(this.activity, addCollectEvent.result.code) == ResultCode.SUCCESS) {
            this.adapter.updateFavorite(true, addCollectEvent.id);
        }
    }

    public void onEvent(DelCollectEvent delCollectEvent) {
        if (delCollectEvent.code == DelCollectEvent.DEL_SUCCESS && ResultCode.fromCode(this.activity, delCollectEvent.result.code) == ResultCode.SUCCESS) {
            this.adapter.updateFavorite(false, delCollectEvent.id);
        }
    }
}
