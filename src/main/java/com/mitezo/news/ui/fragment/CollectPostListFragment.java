/*
 * Shows a paged list of posts fetched from the favourites endpoint for the "type" stored in the
 * arguments, and keeps that list in step with events from the event bus. createContentView reads
 * the type and registers with the bus, and onCreate builds the adapter that initViews attaches to
 * the RecyclerView. onLazyLoad, onRefresh and loadMoreIfNeeded all start requestList.
 * CollectPostListRequest handles the response and writes back into the package-private fields
 * adapter, loading and page, so those three fields hold the paging state shared by both classes.
 * The onEvent handlers update single rows for likes, favourites and deletions, or reload the list
 * after a comment is sent.
 */
package com.mitezo.news.ui.fragment;

import android.app.Activity;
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
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.DeletePosterEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged post list. The type comes from the arguments and page starts at 1; getChannelId returns
 * the type.
 */
public class CollectPostListFragment extends ChannelPageFragment {
    /**
     * Created in onCreate, before any view exists; initViews and every event handler assume it is
     * non-null.
     */
    PostListAdapter adapter;
    private WeakHandler handler = new WeakHandler();
    private int type;
    /**
     * True while a load-more request is in flight. loadMoreIfNeeded sets it, and
     * CollectPostListRequest clears it on every outcome, so only one load-more request runs at a
     * time.
     */
    boolean loading = false;
    /**
     * The 1-based page number sent with the next request, which CollectPostListRequest increments
     * after each successful response. For example, onRefresh sends page 1, a success moves it to
     * 2, and the next load-more asks for page 2.
     */
    int page = 1;
    /**
     * Compared with the shareId of each PosterRecommendEvent to decide whether to show a toast,
     * and reset to "" after every such event.
     */
    String pendingShareId = "";
    RecyclerView recyclerView;

    /**
     * Asks for the next page only when the adapter's load-more state is 1 and no request is
     * pending. The flag is set before the request starts, so a second call made while the first is
     * still on the network does nothing.
     */
    final void loadMoreIfNeeded() {
        if (adapter.getLoadMoreState() == 1 && !this.loading) {
            this.loading = true;
            // false makes the response append posts instead of replacing them.
            requestList(false);
        }
    }

    @Override
    public void initViews() {
        // contentView is the layout inflated in createContentView (fragment_recycler_list4), which
        // must contain R.id.recycler.
        this.recyclerView = super.contentView.findViewById(R.id.recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(super.activity));
        this.recyclerView.setAdapter(this.adapter);
        // Each listener is handed this fragment so it can reach the fragment's fields directly.
        this.adapter.setActionListener(new CollectPostActionListener(this));
        this.recyclerView.addOnScrollListener(new PagingScrollListener(this));
        this.recyclerView.addOnChildAttachStateChangeListener(new CollectPostVideoDetachListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        if (NetworkUtils.isNetworkAvailable(super.activity)) {
            // With no posts yet, load right away. Otherwise schedule a reload after the platform's
            // medium animation time; FragmentLoadRunnable calls requestList(true), which replaces
            // the current posts.
            if (adapter.getPostCount() <= 0) {
                requestList(true);
            } else {
                handler.postDelayed(new FragmentLoadRunnable(this), getResources().getInteger(
                        android.R.integer.config_mediumAnimTime));
            }
        } else if (adapter.getPostCount() <= 0) {
            // The error view is shown only when there is nothing to display; when offline, posts
            // already loaded stay visible.
            showError();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new PostListAdapter(super.activity);
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in createContentView, so each view lifetime registers once and
        // no events reach the fragment after its view is gone.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * Always hides the activity's loading indicator, but shows toasts and refreshes only while
     * resumed. On a sent comment with a success code, it toasts the server's msg, or
     * thanks_comment when that is empty, then reloads from page 1. On any other result it toasts
     * the server message if there is one, otherwise comment_fail. It casts the activity to
     * BaseActivity.
     */
    public void onEvent(SendCommentEvent sendCommentEvent) {
        ((BaseActivity) super.activity).hideLoading();
        if (isResumed()) {
            if (sendCommentEvent.code == SendCommentEvent.SEND_SUCCESS) {
                if (ResultCode.fromCode(super.activity, sendCommentEvent.result.code) == ResultCode.SUCCESS) {
                    String str = ((CommentResult) sendCommentEvent.result.data).msg;
                    if (TextUtils.isEmpty(str)) {
                        str = getString(R.string.thanks_comment);
                    }
                    Toast.makeText(super.activity, str, Toast.LENGTH_SHORT).show();
                    onRefresh();
                } else if (!TextUtils.isEmpty(sendCommentEvent.result.message)) {
                    Toast.makeText(super.activity, sendCommentEvent.result.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(super.activity, R.string.comment_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(super.activity, R.string.comment_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resets paging to page 1 and replaces the list. It silently does nothing when the activity is
     * null or there is no network.
     */
    public void onRefresh() {
        Activity activity = super.activity;
        if (activity != null && NetworkUtils.isNetworkAvailable(activity)) {
            this.page = 1;
            requestList(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getChannelId() {
        return this.type;
    }

    /**
     * createContentView reads "type" through getArguments() without a null check, so the fragment
     * must be created with this argument.
     */
    public static CollectPostListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CollectPostListFragment fragment = new CollectPostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Read again, and page reset to 1, each time the view is recreated.
        this.type = getArguments().getInt("type");
        this.page = 1;
        EventBusHelper.register(this);
        return layoutInflater.inflate(R.layout.fragment_recycler_list4, viewGroup, false);
    }

    /**
     * Builds the POST form for one page. The page size is fixed at "10", which is also the
     * threshold CollectPostListRequest uses to decide whether more pages exist. Session and user
     * ids come from LoginManager's current user, so a logged-in user is required. Coordinates are
     * added only when LocateManager already has a city.
     */
    void requestList(boolean refresh) {
        Map map = new HashMap();
        map.put("page", this.page + "");
        map.put("pcount", "10");
        map.put("type", this.type + "");
        map.put("sessionid", LoginManager.getInstance(getActivity()).getUser().sessionid);
        map.put("uid", LoginManager.getInstance(getActivity()).getUser().userid);
        City city = LocateManager.getInstance().getCity();
        if (city != null) {
            map.put("lon", city.lng + "");
            map.put("lat", city.lat + "");
        } else {
            // With no known city, this request goes out without lon/lat and a location lookup is
            // started instead.
            LocateManager.getInstance().locate();
        }
        // "data" is the response node passed to HttpGsonRequest; refresh tells the callback
        // whether to replace or append.
        new CollectPostListRequest(this, Request.Method.POST, ApiEndpoints.favListUrl, "data", map, refresh).execute();
    }

    /**
     * On success with a success code, the post is marked liked whoever started the like, but a
     * toast appears only when shareId equals pendingShareId. An empty message is replaced in the
     * event itself with the default "点赞成功". On failure the toast shows the result's message if
     * there is one, otherwise post_like_fail.
     */
    public void onEvent(PosterRecommendEvent posterRecommendEvent) {
        if (posterRecommendEvent.code == PosterRecommendEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(getContext(), posterRecommendEvent.result.code) == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(posterRecommendEvent.shareId)) {
                    this.adapter.markLiked(posterRecommendEvent.shareId);
                }
                if (TextUtils.isEmpty(posterRecommendEvent.message)) {
                    posterRecommendEvent.message = "点赞成功";
                }
                if (this.pendingShareId.equals(posterRecommendEvent.shareId)) {
                    showToast(posterRecommendEvent.message);
                }
            } else if (this.pendingShareId.equals(posterRecommendEvent.shareId)) {
                showToast(R.string.post_like_fail);
            }
        } else if (posterRecommendEvent.result == null || TextUtils.isEmpty(posterRecommendEvent.result.message)) {
            if (this.pendingShareId.equals(posterRecommendEvent.shareId)) {
                showToast(R.string.post_like_fail);
            }
        } else if (this.pendingShareId.equals(posterRecommendEvent.shareId)) {
            showToast(posterRecommendEvent.result.message);
        }
        // Cleared after every event, so a later event for the same post does not toast again.
        this.pendingShareId = "";
    }

    /**
     * Removes the post with that id; an id of 0 is ignored.
     */
    public void onEvent(DeletePosterEvent deletePosterEvent) {
        if (deletePosterEvent.id != 0) {
            this.adapter.removePostById(deletePosterEvent.id);
        }
    }

    public void onEvent(AddCollectEvent addCollectEvent) {
        // Both the event code and the server result code must signal success before the favourite
        // flag is set on the matching post.
        if (addCollectEvent.code == AddCollectEvent.ADD_SUCCESS && ResultCode.fromCode(super.activity, addCollectEvent.result.code) == ResultCode.SUCCESS) {
            this.adapter.updateFavorite(true, addCollectEvent.id);
        }
    }

    public void onEvent(DelCollectEvent delCollectEvent) {
        // Same double check as the add case, here clearing the favourite flag.
        if (delCollectEvent.code == DelCollectEvent.DEL_SUCCESS && ResultCode.fromCode(super.activity, delCollectEvent.result.code) == ResultCode.SUCCESS) {
            this.adapter.updateFavorite(false, delCollectEvent.id);
        }
    }
}
