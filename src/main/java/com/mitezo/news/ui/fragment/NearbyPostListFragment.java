/*
 * Shows posts near a longitude and latitude given to newInstance, paged through
 * NearbyPostListRequest. The adapter is created in onCreate and attached in initViews. The scroll
 * listener calls loadMoreIfAtEnd, which sends the next page while the adapter's load-more state is
 * 1. The request raises page on success and sets that state to 1 after a full page of 10 or 2
 * after a short or empty page, so loading more stops at the end. EventBus events for likes and
 * favourites update the matching posts in the adapter.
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
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class NearbyPostListFragment extends BaseFragment {

    RecyclerView recyclerView;

    /**
     * Coordinates from the arguments, sent with each request as "lon" and "lat".
     */
    private double lon, lat;

    private WeakHandler handler = new WeakHandler();

    /**
     * Set while a load-more request is running; NearbyPostListRequest clears it on every reply and
     * on every error.
     */
    boolean loading = false;
    int page = 1;
    /**
     * Share id whose like result may show a toast; events for other ids update the list without a
     * toast. Each PosterRecommendEvent resets it to "".
     */
    String lastShareId = "";

    com.mitezo.news.ui.adapter.PostListAdapter adapter;

    final void loadMoreIfAtEnd() {
        // State 1 follows a full page and 2 follows a short or empty one, which ends load-more;
        // setting loading before the call stops a second scroll from sending a duplicate request.
        if (adapter.getLoadMoreState() == 1 && !loading) {
            loading = true;
            loadPosts(false);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getDouble returns 0.0 for a missing key; page is reset to 1 each time the view is
        // created.
        lon = getArguments().getDouble( "lon");
        lat = getArguments().getDouble("lat");
        page = 1;
        return inflater.inflate(R.layout.fragment_recycler_view, container, false);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(this.adapter);
        adapter.setActionListener(new PostClickListener(this));
        recyclerView.addOnScrollListener(new NearbyPostLoadMoreScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new NearbyPostVideoDetachListener(this));
    }


    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // With no posts, the first page is loaded as a refresh; with posts,
            // DeferredLoadRunnable runs after the medium animation time. Offline, posts already
            // shown are kept and the error view appears only on an empty list.
            if (adapter.getPostCount() <= 0) {
                loadPosts(true);
            } else {
                handler.postDelayed(
                        new DeferredLoadRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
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
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while
        // the view is recreated.
        EventBusHelper.register(this);
        adapter = new com.mitezo.news.ui.adapter.PostListAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    public void onEvent(PosterRecommendEvent event) {
        // Success with a SUCCESS result marks the share liked and fills in a default message; a
        // toast appears only when lastShareId equals event.shareId. Example: lastShareId "7",
        // event shareId "7" and an empty message give a liked post and the toast "点赞成功". Other
        // event codes show the result's message or recommend_failed.
        if (event.code == PosterRecommendEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(getContext(), event.result.code) == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markLiked(event.shareId);
                }
                if (TextUtils.isEmpty(event.message)) {
                    event.message = "点赞成功";
                }
                if (lastShareId.equals(event.shareId)) {
                    showToast(event.message);
                }
            } else {
                if (lastShareId.equals(event.shareId)) {
                    showToast(R.string.recommend_failed);
                }
            }
        } else if (event.result == null || TextUtils.isEmpty(event.result.message)) {
            if (lastShareId.equals(event.shareId)) {
                showToast(R.string.recommend_failed);
            }
        } else{
            if (lastShareId.equals(event.shareId)) {
                    showToast(event.result.message);
            }
        }
        // Reset after every event, so only the first result for a tap can show a toast.
        lastShareId = "";
    }

    void loadPosts(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // "10" must match the size check in NearbyPostListRequest that detects the last page.
        params.put("pcount", "10");
        // Doubles become strings by concatenation; for example, 116.4 is sent as "116.4".
        params.put("lon", ""+ lon);
        params.put("lat", ""+ lat);
        NearbyPostListRequest request = new NearbyPostListRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.circleDynamicUrl, "posts",
                params,
                isRefresh
        );
        request.execute();
    }

    public static NearbyPostListFragment newInstance(double lon, double lat) {
        NearbyPostListFragment fragment = new NearbyPostListFragment();
        Bundle args = new Bundle();
        args.putDouble("lon", lon);
        args.putDouble("lat", lat);
        fragment.setArguments(args);
        return fragment;
    }

    public void onEvent(AddCollectEvent event) {
        // The favourite flag changes only when both the event code and the result code report
        // success.
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(true, event.id);
            }
        }
    }

    public void onEvent(DelCollectEvent event) {
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
                adapter.updateFavorite(false, event.id);
            }
        }
    }
}
