/*
 * Lists posts from followed sources in a RecyclerView, ten per page, through
 * FollowedPostListRequest. That request advances page, clears loading and sets the adapter's
 * load-more state; loadMoreIfNeeded is the only place here that sets loading to true. The fragment
 * is registered with EventBusHelper from createContentView until onDestroyView, and its onEvent
 * methods keep rows in sync with likes, favourites, deletions and sent comments. pendingShareId
 * ties like-result toasts to one share id and is cleared after every like event.
 */
package com.mitezo.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.DeletePosterEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.MyAttentionActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class FollowedPostListFragment extends BaseFragment {
    /**
     * Set in initViews from contentView.
     */
    RecyclerView recyclerView;
    PostListAdapter adapter;
    /**
     * Constructed here and not used by any code in this class.
     */
    private com.badoo.mobile.util.WeakHandler requestTracker = new com.badoo.mobile.util.WeakHandler();
    /**
     * Next page to request, counting from 1; refresh paths reset it and each successful response
     * adds one.
     */
    int page = 1;
    /**
     * True while a load-more request is in flight; FollowedPostListRequest clears it on both
     * response and error.
     */
    boolean loading = false;
    /**
     * Only a like result whose share id equals this value shows a toast. It is reset to empty
     * after each like event.
     */
    String pendingShareId = "";

    final void loadMoreIfNeeded() {
        // Load-more state 1 means more pages exist. The loading check stops repeated scroll
        // callbacks from sending the same page twice.
        if (adapter.getLoadMoreState() == 1 && !loading) {
            loading = true;
            loadPosts(false, true);
        }
    }

    @Override
    public void onTitleBarTitleClick() {
        // A signed-out user gets the login screen with a callback that does nothing, so logging in
        // does not go on to open MyAttentionActivity.
        if (LoginManager.getInstance(activity).isLoggedIn()) {
            startActivity(new Intent(activity, MyAttentionActivity.class));
        } else {
            LoginActivity.startWithCallback(activity, new EmptyLoginCallback(this));
        }
    }

    @Override
    public void initViews() {
        // adapter already exists at this point because onCreate built it.
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(new PostItemListener(this));
        // The scroll listener drives loadMoreIfNeeded; the attach-state listener reacts to rows
        // being attached and detached.
        recyclerView.addOnScrollListener(new FollowedPostLoadMoreScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new FollowedPostVideoDetachListener(this));
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment, so posts outlive view recreation.
        adapter = new PostListAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call at the start of createContentView.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    public void onEvent(PosterRecommendEvent event) {
        if (event.code == PosterRecommendEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(getContext(), event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    // The row is marked liked whenever the server confirms, even when the toast is
                    // suppressed because the share id does not match.
                    adapter.markLiked(event.shareId);
                }
                if (TextUtils.isEmpty(event.message)) {
                    // Falls back to a fixed success text when the server gave no message.
                    event.message = "点赞成功";
                }
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.message);
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(R.string.error_unknown);
                }
            }
        } else {
            // Not an add success: shows the server's message if there is one, otherwise a generic
            // unknown-error toast, again only for the pending share id.
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.result.message);
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(R.string.error_unknown);
                }
            }
        }
        // Cleared after every like event, so a later result for the same id shows no toast.
        pendingShareId = "";
    }

    public void onRefresh() {
        // Does nothing before the fragment is attached, and also does nothing when offline, with
        // no feedback to the user.
        if (activity == null) return;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            // promptTopic is true, so an empty successful refresh marks the last page instead of
            // opening the topic chooser.
            loadPosts(true, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible it reloads from page 1 with promptTopic false, so
            // an empty successful result opens the topic chooser and shows the empty view.
            page = 1;
            loadPosts(true, false);
        }
    }

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Registered before inflation so that events arriving while the view exists reach this
        // fragment.
        EventBusHelper.register(this);
        page = 1;
        return inflater.inflate(R.layout.fragment_post_list, container, false);
    }

    private void loadPosts(boolean refresh, boolean promptTopic) {
        // A signed-out user gets no request, and page and loading are left as they were.
        if (!LoginManager.getInstance(activity).isLoggedIn()) return;
        Map params = new HashMap<>();
        params.put("page", page + "");
        // Page size 10, which FollowedPostListRequest uses to detect the last page.
        params.put("pcount", "10");
        // Posts are read from the "posts" node of the response; refresh chooses replace versus
        // append, and promptTopic affects only how an empty success is handled.
        FollowedPostListRequest request = new FollowedPostListRequest(this, Request.Method.POST, ApiEndpoints.circleFollowPostsUrl, "posts",
                params, refresh, promptTopic);
        request.execute();
    }

    public void onEvent(SendCommentEvent event) {
        ((BaseActivity) activity).hideLoading();
        if (!isResumed()) {
            return;
        }
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                // On success the result data is expected to be a CommentResult. Its msg, or a
                // default string, is shown and the list then reloads from page 1.
                String msg = ((CommentResult) event.result.data).msg;
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.comment_success);
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                onRefresh();
            } else if (!TextUtils.isEmpty(event.result.message)) {
                Toast.makeText(activity, event.result.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.send_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.send_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEvent(AddCollectEvent event) {
        // The favourite flag changes only when both the event code and the server result report
        // success.
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(true, event.id);
            }
        }
    }

    public void onEvent(DelCollectEvent event) {
        // The unfavourite path uses the same two-level success check as AddCollectEvent.
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(false, event.id);
            }
        }
    }

    public void onEvent(DeletePosterEvent event) {
        // An id of 0 is treated as no post and ignored.
        if (event.id != 0) {
            adapter.removePostById(event.id);
        }
    }

}
