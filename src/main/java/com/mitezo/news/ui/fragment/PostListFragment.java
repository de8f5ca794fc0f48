/*
 * Paged list of posts that loads ten posts per page over POST and keeps the list in step with
 * EventBus events. Loading starts through onLazyLoad, further pages come from the scroll listener
 * through loadMoreIfNeeded, and a new post, a sent comment or onRefresh resets page to 1 and
 * reloads. Like, favourite and delete events update the adapter in place, and like results toast
 * only when their share id matches pendingShareId. The type argument from newInstance selects the
 * endpoint.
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
import com.mitezo.news.event.SendPostSuccess;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class PostListFragment extends BaseFragment {
    /**
     * Page number sent as "page"; reset to 1 before each full reload.
     */
    int page = 1;
    RecyclerView recyclerView;
    PostListAdapter adapter;
    private int type;
    /**
     * Used only to delay the refresh in onLazyLoad.
     */
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();
    /**
     * Share id of the like this fragment is waiting on; like events toast only when their id
     * equals it, and every like event resets it to empty.
     */
    String pendingShareId = "";

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter already exists here, because onCreate builds it before the view is created.
        recyclerView.setAdapter(adapter);

        // Item actions, scroll-driven paging and releasing video on child detach are wired through
        // sibling listener classes.
        adapter.setActionListener(new PostItemClickListener(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new JzvdDetachListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    /**
     * Lets loadMoreIfNeeded run only one page request at a time; PostListRequest clears it.
     */
    boolean loading = false;

    /**
     * Requests only while the adapter reports load-more state 1 and no earlier page request is
     * still running.
     */
    final void loadMoreIfNeeded() {
        if (adapter.getLoadMoreState() == 1 && !loading) {
            loading = true;
            loadPosts(false);
        }
    }

    @Override
    protected void onLazyLoad() {
        // Online, an empty list loads at once, while a list with posts refreshes after the
        // platform's medium animation time. Offline, the error view appears only when no posts are
        // shown, so existing posts stay visible.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getPostCount() <= 0) {
                loadPosts(true);
            } else {
                handler.postDelayed(new ListRefreshRunnable(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getPostCount() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before createContentView registers for events, so views and event handlers find an
        // adapter.
        adapter = new PostListAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in createContentView, so events stop reaching this fragment
        // once its view is gone.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Requires arguments; newInstance supplies them.
        type = arguments.getInt("type");
        page = 1;
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_post_list_feed, container, false);
    }

    /**
     * Sends the current page with a page size of 10; refresh true marks a full reload for
     * PostListRequest.
     */
    void loadPosts(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pcount", "10");

        String url = null;
        // Only type 1 maps to an endpoint; any other type builds a request with a null url.
        if (type == 1) {
            url = ApiEndpoints.circlePostsListUrl;
        }

        PostListRequest request = new PostListRequest(this, Request.Method.POST, url,
                "posts", params, refresh);

        request.execute();
    }

    /**
     * Any successful post resets to page 1 and reloads as a full refresh.
     */
    public void onEvent(SendPostSuccess success) {
//        刷新列表
        page = 1;
        loadPosts(true);
    }

    public void onEvent(PosterRecommendEvent event) {
        // A successful like marks the post liked whenever a share id is present, but the toast
        // appears only for the like this fragment started; a missing message falls back to a
        // default success text.
        if (event.code == PosterRecommendEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(getContext(), event.result.code) == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markLiked(event.shareId);
                }
                if (TextUtils.isEmpty(event.message)) {
                    event.message = "点赞成功";
                }
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.message);
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(R.string.operate_err);
                }
            }
        } else {
            // Failed events show the server message when there is one, otherwise a generic error,
            // again only for the matching share id.
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.result.message);
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(R.string.operate_err);
                }
            }
        }
        // Cleared after every like event, whether or not its id matched.
        pendingShareId = "";
    }

    public void onEvent(AddCollectEvent event) {
        // Only a successful add with a success result code sets the favourite flag on the post
        // with that id.
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(true, event.id);
            }
        }
    }

    public void onEvent(SendCommentEvent event) {
        ((BaseActivity) activity).hideLoading();
        // The activity's loading indicator is hidden first, so a paused fragment still clears it;
        // the toasts and reload below happen only while resumed.
        if (!isResumed()) {
            return;
        }
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                // On success the result data is cast to CommentResult; its msg, or a default text,
                // is toasted and the list reloads from page 1.
                String msg = ((CommentResult) event.result.data).msg;
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.send_result_msg);
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                onRefresh();
            } else {
                if (!TextUtils.isEmpty(event.result.message))
                    Toast.makeText(activity, event.result.message, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, R.string.send_err, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.send_err, Toast.LENGTH_SHORT).show();
        }
    }

    public void onRefresh() {
        // Does nothing when detached (activity null) or offline; otherwise reloads from page 1.
        if (activity == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            loadPosts(true);
        }
    }

    public void onEvent(DelCollectEvent event) {
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(false, event.id);
            }
        }
    }

    public void onEvent(DeletePosterEvent event) {
        // Id 0 is skipped; any other id is removed from the adapter.
        if (event.id != 0) {
            adapter.removePostById(event.id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the "type" argument that createContentView reads.
     */
    public static PostListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
